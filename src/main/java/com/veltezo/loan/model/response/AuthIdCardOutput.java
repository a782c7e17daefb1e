package com.veltezo.loan.model.response;

/**
 * side is a String here but an Integer in PicInfo, for the same 1 and 2 codes.
 */
public class AuthIdCardOutput {
	
	/**
	 * 证件号码
	 */
	public String cardNumber;
	
	/**
	 * 姓名
	 */
	public String cardName;
	
	/**
	 * 发卡机关
	 */
	public String visaOffice;
	
	/**
	 * 有效日期
	 */
	public String effectiveData;
	
	/**
	 *  证件面 1-正面  2-反面
	 */
	public String side;

}
