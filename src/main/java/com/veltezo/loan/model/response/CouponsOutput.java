/*
 * Coupon list response with primitive int totals, so absent counts read as zero.
 */
package com.veltezo.loan.model.response;

import java.util.List;

public class CouponsOutput {
	
	/**
	 * 优惠券集合
	 */
	public List<CouponInfoOutput> promotions;
	
	/**
	 * 未使用券数
	 */
	public int notUseCount;
	
	/**
	 * 已使用券数
	 */
	public int usedCount;
	
	/**
	 * 过期券数
	 */
	public int expiredCount;

}
