/*
 * Response carrying a loan order's status code and status text.
 */
package com.veltezo.loan.model.response;

public class OrderCancelOutput {
	
	/**
	 * 贷款单当前状态编码
	 */
	public String statusCode;
	
	/**
	 * 贷款单当前状态值
	 */
	public String statusValue;
	
}
