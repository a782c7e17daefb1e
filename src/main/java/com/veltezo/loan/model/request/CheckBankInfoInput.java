/*
 * Request carrying a single card number for a bank card lookup.
 */
package com.veltezo.loan.model.request;

public class CheckBankInfoInput {

	/**
	 * 银行卡号
	 */
	public String cardNumber;

}
