/*
 * Response carrying a single share link string.
 */
package com.veltezo.loan.model.response;

public class ShareInfoOutput {

	/**
	 * 分享链接
	 */
	public String link;
	
}
