/*
 * Pairs a login token with a phone number for calls needing both.
 */
package com.veltezo.loan.model.request;

public class TokenAndPhoneInput {

	/**
	 * 登录token
	 */
	public String token;
	
	/**
	 * 手机号
	 */
	public String phoneNumber;
	
}
