/*
 * Promotion settings: an enable flag held as a String rather than a boolean, plus two URLs.
 */
package com.veltezo.loan.model.response;

public class GiftInfoOutput {
	
	/**
	 * 是否开通飘移(1:开通 0:未开通)
	 */
	public String enable;
	
	/**
	 * 活动页面url
	 */
	public String activityUrl;
	
	/**
	 * 跳转url
	 */
	public String redirectUrl;
	
}
