/*
 * Serializable product options for an order: selectable day and amount lists, fee detail rows, and
 * renewal fee formula texts as RenewFeeDescOutput.
 */
package com.veltezo.loan.model.response;

import java.io.Serializable;
import java.util.List;

public class OrderAllInfoOutput implements Serializable {

	/**
	 * 贷款日期数组
	 */
	public List<LoanDaysOutPut> loanDays;

	/**
	 * 贷款金额数
	 */
	public List<LoanValuesOutPut> loanValues;

	/**
	 * 联合筛选费率
	 */
	public List<FeesDetailOutPut> fees;

	/**
	 * 续借费用计算公式
	 */
	public List<RenewFeeDescOutput> reLoanFeeDetailDescription;

}
