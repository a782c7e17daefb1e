/*
 * Serializable response carrying a loan order's status code and text; same shape as
 * OrderCancelOutput.
 */
package com.veltezo.loan.model.response;

import java.io.Serializable;

public class RepayOutput implements Serializable {
	
	/**
	 * 贷款单当前状态编码
	 */
	public String statusCode;
	
	/**
	 * 贷款单当前状态值
	 */
	public String statusValue;
	
}
