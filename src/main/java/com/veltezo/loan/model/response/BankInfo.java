/*
 * Describes one bank: card type code, name, logo and code; an unset type stays null.
 */
package com.veltezo.loan.model.response;

public class BankInfo {

	/**
	 * 银行卡类型：0储蓄卡，1信用卡，2绑定常用卡
	 */
	public Integer bankCardType;
	
	/**
	 * 银行名称
	 */
	public String bankName;
	
	/**
	 * 银行logo
	 */
	public String bankLogo;
	
	/**
	 * 银行代码
	 */
	public String bankCode;

}
