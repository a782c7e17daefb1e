/*
 * Pairs a button type string with a prompt message to show.
 */
package com.veltezo.loan.model.response;

public class ButtonInfoOutput {

	/**
	 * 按钮类型
	 */
	public String buttonType;

	/**
	 * 提醒消息
	 */
	public String promptMsg;

}
