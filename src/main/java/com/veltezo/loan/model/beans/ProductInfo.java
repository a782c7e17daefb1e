/*
 * Serializable choice of product, promotion, loan period in days and amount, all held as Strings.
 */
package com.veltezo.loan.model.beans;

import java.io.Serializable;

public class ProductInfo implements Serializable{

	/**
	 * 产品Id
	 */
	public String mProductId;

	/**
	 * 优惠Id
	 */
	public String mPromotionId;

	/**
	 * 贷款周期，即7天 15天
	 */
	public String mDay;

	/**
	 * 贷款金额 4500
	 */
	public String mPrice;

}
