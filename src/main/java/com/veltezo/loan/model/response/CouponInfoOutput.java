package com.veltezo.loan.model.response;

/**
 * statu is a primitive int, so it is 0 when unset. Its codes are not listed here.
 */
public class CouponInfoOutput {
	
	/**
	 * 优惠券Id
	 */
	public String rpId;
	
	/**
	 * 优惠券名称
	 */
	public String rpName;
	
	/**
	 * 面额
	 */
	public String denoMoney;
	
	/**
	 *  使用规则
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
	
	/**
	 * 状态
	 */
	public int statu;

}
