package com.veltezo.loan.model.request;

/**
 * xfLoanCycle is the extension period as a String. The location fields match SignLoanInput's.
 */
public class RenewInput {
	
	/**
	 * 需要续借的订单号
	 */
	public String loanOrderId;
	
	/**
	 * 延长周期
	 */
	public String xfLoanCycle;
	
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

}
