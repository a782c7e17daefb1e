/*
 * Login response holding a token, device change flag and push alias.
 */
package com.veltezo.loan.model.response;

public class AppLoginOutput {

    /**
     * 登录token
     */
	public String token;
	
	/**
	 * 设备变更
	 */
	public String changFlag;
	
	/**
	 * 别名
	 */
	public String pushAlias;
	
}
