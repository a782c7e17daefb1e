/*
 * Serializable record of one order with its type, ids, product name, original, discount and refund
 * amounts, order time and status text. The amounts are public Strings, so comparing or adding them
 * requires parsing first.
 */
package com.veltezo.loan.model.beans;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    /**
     * 订单类型
     */
    public String orderType;

    /**
     * 订单ID
     */
    public String orderId;

    /**
     * 产品名称
     */
    public String productName;

    /**
     * 消耗ID
     */
    public String consumeId;

    /**
     * 原始金额
     */
    public String originAmount;

    /**
     * 优惠金额
     */
    public String discountAmount;

    /**
     * 实际退款金额
     */
    public String refundAmount;

    /**
     * 下单时间
     */
    public String addTime;

    /**
     * 状态描述
     */
    public String statusValue;
}
