/*
 * Serializable entry for one coupon: code, name, face value, usability flag, rule text, expiry and
 * receipt times. Money and times are Strings, and useful defaults to false.
 */
package com.veltezo.loan.model.response;

import java.io.Serializable;

public class CouponCanUseInfoOutput implements Serializable{

    /**
     * 优惠券券码
     */
    public String activeCode;

    /**
     * 优惠券名称
     */
    public String activeName;

    /**
     * 优惠券面额
     */
    public String denoMoney;

    /**
     * 是否可用
     */
    public boolean useful;

    /**
     * 使用规则
     */
    public String useRule;

    /**
     * 过期时间
     */
    public String invalidTime;

    /**
     * 领取时间
     */
    public String addTime;
}
