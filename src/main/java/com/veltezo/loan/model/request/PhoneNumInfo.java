/*
 * Request carrying only a phone number string.
 */
package com.veltezo.loan.model.request;

public class PhoneNumInfo {

	/**
	 * 手机号码
	 */
	public String phoneNumber;

}
