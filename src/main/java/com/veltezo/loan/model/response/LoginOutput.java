/*
 * Login response; the newcomer and status flags are Strings holding "1" or "0", not booleans.
 */
package com.veltezo.loan.model.response;

public class LoginOutput {
	
	/**
	 * 别名
	 */
	public String aliasName;
	
	/**
	 * 新用户标识(1：新用户，0：老用户)
	 */
	public String isNewComer;

	/**
	 * 会员token
	 */
	public String token;
	
	/**
	 * 登录状态(0：登录成功，1：登录失败)
	 */
	public String loginStatus;
}
