/*
 * Response holding a single encoded image string for a code check.
 */
package com.veltezo.loan.model.response;

public class CheckCodeOutput {
	
	/**
	 * 图片 BASE64
	 */
	public String image;
	
}
