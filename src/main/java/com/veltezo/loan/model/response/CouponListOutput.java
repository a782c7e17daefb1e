/*
 * Serializable summary line of a coupon's face value, name and count, with the count kept as a
 * String.
 */
package com.veltezo.loan.model.response;

import java.io.Serializable;

public class CouponListOutput implements Serializable {
	
	/**
	 * 优惠券面额
	 */
	public String denoMoney;
	
	/**
	 * 优惠券名称
	 */
	public String rpName;

	/**
	 * 个数
	 */
	public String count;
	
}
