/*
 * Pairs a contact's mobile number with a landline number, both Strings.
 */
package com.veltezo.loan.model.request;

public class ContractsPhoneInput {

	/**
	 *  手机号电话
	 */
	public String cellphone;

	/**
	 * 固定电话
	 */
	public String fixedPhone;
	
}
