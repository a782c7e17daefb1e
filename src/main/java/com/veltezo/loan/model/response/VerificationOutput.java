/*
 * Four verification statuses and card info, all as Strings, unlike the Integer status codes in
 * AuthStatusOutput.
 */
package com.veltezo.loan.model.response;

public class VerificationOutput {
	
	/**
	 * 身份认证状态
	 */
	public String identityStatus;
	
	/**
	 * 个人信息认证状态
	 */
	public String personInfoStatus;

	/**
	 * 运营商认证状态
	 */
	public String phoneStatus;
	
	/**
	 * 银行卡认证状态
	 */
	public String bankCardStatus;
	
	/**
	 * 银行卡信息，如果未认证为空
	 */
	public String bankCardInfo;
	
}
