/*
 * Request carrying the login token and phone number for leaving the app.
 */
package com.veltezo.loan.model.request;

public class ExitAppInput {

	public String token;
	
	public String phoneNumber;
	
}
