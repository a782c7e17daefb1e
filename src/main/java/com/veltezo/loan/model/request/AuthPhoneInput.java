/*
 * Serializable request for carrier authentication, bundling phone number, token, task id and the
 * list of AuthenticationInfo items.
 */
package com.veltezo.loan.model.request;

import com.veltezo.loan.model.beans.AuthenticationInfo;

import java.io.Serializable;
import java.util.List;

public class AuthPhoneInput implements Serializable {

	public String phoneNumber;
	
	public String token;
	
	public String taskId;
	
	public List<AuthenticationInfo> requiredAuthentication;
	
}
