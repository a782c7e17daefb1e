/*
 * Request pairing a phone number with an Integer type code that stays null when unset.
 */
package com.veltezo.loan.model.request;

public class CheckSmsInput {

	/**
	 * 手机号码
	 */
	public String phoneNumber;
	
	/**
	 * 类型 1- 校正运营商参数
	 */
	public Integer type;
	
}
