/*
 * Request fields for verifying a bank card against the holder's ID number, real name, bank code
 * and reserved phone number; all are Strings with no checks here.
 */
package com.veltezo.loan.model.request;

public class AuthBankInfoInput {

	/**
	 * 身份证号码
	 */
	public String identifyCode;
	
	/**
	 * 真实姓名
	 */
	public String name;
	
	/**
	 * 银行代码
	 */
	public String depositBank;
	
	/**
	 * 银行卡号
	 */
	public String creditNumber;
	
	/**
	 * 预留手机号
	 */
	public String reservedNumber;
	
	/**
	 * 银行卡号
	 */
	public String cardNumber;

}
