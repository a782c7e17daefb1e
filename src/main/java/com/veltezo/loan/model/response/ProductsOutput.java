/*
 * Serializable product options for a loan choice: fee descriptions, day and amount options, fee
 * rows and renewal formulas. Here the renewal formulas use FeeDetailDescOutPut, which also carries
 * a key, unlike the RenewFeeDescOutput used in OrderAllInfoOutput.
 */
package com.veltezo.loan.model.response;

import java.io.Serializable;
import java.util.List;

public class ProductsOutput implements Serializable {

	/**
	 * 费率描述
	 */
	public List<FeeDetailDescOutPut> feeDetailDescrption;

	/**
	 * 产品对应的可选择的借款天数
	 */
	public List<LoanDaysOutPut> loanDays;

	/**
	 * 产品对应的可选择的贷款额度
	 */
	public List<LoanValuesOutPut> loanValues;

	/**
	 * 联合筛选费率
	 */
	public List<FeesDetailOutPut> fees;

	/**
	 * 续借费用计算公式
	 */
	public List<FeeDetailDescOutPut> reLoanFeeDetailDescription;

}
