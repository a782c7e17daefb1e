/*
 * Request naming the loan order to repay by its id.
 */
package com.veltezo.loan.model.request;

public class RepayInput {

    /**
     * 贷款单号
     */
	public String loanOrderId;
	
}
