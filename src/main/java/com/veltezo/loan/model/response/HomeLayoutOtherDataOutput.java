/*
 * Extra home screen data: a prompt string plus nested GiftInfoOutput settings.
 */
package com.veltezo.loan.model.response;

public class HomeLayoutOtherDataOutput {

	/**
	 * 提示信息,如 138****0000已成功借款3000元
	 */
	public String personNumber;
	
	/**
	 * 飘移信息
	 */
	public GiftInfoOutput driftInfo;
	
}
