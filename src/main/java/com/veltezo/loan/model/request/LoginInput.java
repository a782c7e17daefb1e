package com.veltezo.loan.model.request;

/**
 * identifyCode here is the SMS code. In AuthBankInfoInput the field identifyCode holds an ID
 * number instead.
 */
public class LoginInput {

	/**
	 * 手机号码
	 */
	public String phoneNumber;
	
	/**
	 * 验证码
	 */
	public String identifyCode;
	
	/**
	 * 1-短信验证码登录  2-推送
	 */
	public String loginType;
	
	/**
	 * 分享码
	 */
	public String shareCode;
	
}
