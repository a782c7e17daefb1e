/*
 * Request wrapping one task id string for a code check.
 */
package com.veltezo.loan.model.request;

public class CheckCodeInput {
	
	/**
	 * 页面返回的taskId
	 */
	public String taskId;
	
}
