/*
 * Reports a number's carrier name and a validity flag that defaults to false.
 */
package com.veltezo.loan.model.response;

public class PhoneNumOutput {

	/**
	 * 运营商
	 */
	public String ispName;
	
	/**
	 * 是否有效
	 */
	public boolean isValid;
	
}
