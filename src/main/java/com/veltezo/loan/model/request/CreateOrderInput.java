/*
 * Request to create a loan order from a product, promotion, amount and cycle, plus the caller's
 * token, phone number and version, all as Strings.
 */
package com.veltezo.loan.model.request;

public class CreateOrderInput {

	/**
	 * 产品ID
	 */
	public String productId;

	/**
	 * 优惠ID
	 */
	public String promotionId;

	/**
	 * 贷款金额
	 */
	public String loanAmount;

	/**
	 * 贷款期数
	 */
	public String loanCycle;

	public String token;

	public String phoneNumber;

    /**
     * 版本号
     */
    public String version;
}
