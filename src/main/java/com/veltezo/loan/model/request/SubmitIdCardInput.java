/*
 * Request holding one boolean flag, false unless the caller sets it.
 */
package com.veltezo.loan.model.request;

public class SubmitIdCardInput {

	/**
	 * 标记是否有黑名单
	 */
	public boolean isGray;
	
}
