/*
 * Token and phone number for a verification query; same shape as TokenAndPhoneInput.
 */
package com.veltezo.loan.model.request;

public class VerificationQueryInput {

	public String token;
	
	public String phoneNumber;
	
}
