package com.veltezo.loan.model.request;

/**
 * type is a String here, so codes 0 to 3 are sent as text, unlike the Integer in CheckSmsInput.
 */
public class IdentifyCodeInput {
	
	/**
	 * 手机号码
	 */
	public String phoneNumber;
	
	/**
	 * 短信类型  0-注册验证  1-注销验证  2-旅游贷 3-重置交易密码 
	 */
	public String type;
	
}
