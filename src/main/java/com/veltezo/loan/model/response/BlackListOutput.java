/*
 * Response carrying one boolean flag that defaults to false when unset.
 */
package com.veltezo.loan.model.response;

public class BlackListOutput {
	
	/**
	 * 是否有白名单
	 */
	public boolean isGray;
	
}
