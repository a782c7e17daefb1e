package com.veltezo.loan.model.response;

/**
 * status uses the same 0 to 3 codes as AuthStatusOutput. Null means the field was not set.
 */
public class AuthBankCardInfoOutput {

	/**
	 * 0-未认证 1-认证中 2-认证成功 3-认证失败
	 */
	public Integer status;
	
	/**
	 * 银行卡号
	 */
	public String bankCardNumber;

	/**
	 * 卡人
	 */
	public String name;
	
	/**
	 * 身份证号
	 */
	public String idNumber;
	
	/**
	 * 手机号
	 */
	public String phoneNumber;
	
}
