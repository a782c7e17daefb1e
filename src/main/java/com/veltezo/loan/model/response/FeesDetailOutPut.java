package com.veltezo.loan.model.response;

import java.io.Serializable;

/**
 * All money values are Strings, so parse them before summing fees or comparing with totalFee.
 * promotionId must travel together with productId, as its comment says.
 */
public class FeesDetailOutPut implements Serializable {

	/**
	 * 费用版本Id
	 */
	public String version;
	
	/**
	 * 产品Id
	 */
	public String productId;

	/**
	 * 优惠ID 要与产品Id 成组出现
	 */
	public String promotionId;

	/**
	 * 优惠价格
	 */
	public String promotionValue;

	/**
	 * 借款天数
	 */
	public String loanCycle;

	/**
	 * 借款额度
	 */
	public String loanAmount;

	/**
	 * 应还款金额
	 */
	public String dueAmount;

	/**
	 * 贷款管理费
	 */
	public String fastCreditAuditFee;

	/**
	 * 平台服务费
	 */
	public String accountManageFee;

	/**
	 * 运营服务费
	 */
	public String interest;

	/**
	 * 总费用
	 */
	public String totalFee;
	
	/**
	 * 指定还款日
	 */
	public String appointedRepaymentDate;
	
	/**
	 * 续费
	 */
	public String renewFee;
	
	/**
	 * 续费总费用
	 */
	public String renewTotalFee;

}
