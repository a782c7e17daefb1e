/*
 * Serializable promotion with an activity name and its list of coupon summaries.
 */
package com.veltezo.loan.model.response;

import java.io.Serializable;
import java.util.List;

public class PromotionOutput implements Serializable{
	
	/**
	 * 优惠活动名称
	 */
	public String activityName;
	
	/**
	 * 优惠券集合
	 */
	public List<CouponListOutput> coupons;
	
}
