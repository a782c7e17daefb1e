package com.veltezo.loan.model.request;

/**
 * Combines the order, client IP, location and login token. Every field is a String and may be
 * null.
 */
public class SignLoanInput {

    /**
     * 贷款单号
     */
	public String loanOrderId;
	
	/**
	 * 客户端IP
	 */
	public String clientIp;
	
	/**
	 * 定位地址 省
	 */
	public String locateProvince;
	
	/**
	 * 定位地址 市
	 */
	public String locateCity;
	
	/**
	 * 定位地址 区
	 */
	public String locateDistrict;
	
	public String token;
	
	/**
	 * 手机号码
	 */
	public String phoneNumber;
	
}
