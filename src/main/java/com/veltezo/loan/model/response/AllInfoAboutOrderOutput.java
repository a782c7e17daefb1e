/*
 * Serializable response combining an order's details, its authentication statuses and its product
 * options, plus a renewal flag that defaults to false.
 */
package com.veltezo.loan.model.response;

import java.io.Serializable;

public class AllInfoAboutOrderOutput implements Serializable {
    //订单详情
    public OrderInfoOutPut orderInfo;
    // 认证信息
    public AuthStatusOutput authInfo;
    //订单产品信息
    public OrderAllInfoOutput productInfo;
    /**
     * 支持续借
     */
    public boolean supportReNew;
}
