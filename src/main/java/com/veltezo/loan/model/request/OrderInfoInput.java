/*
 * Request naming one loan order by its id for a detail query.
 */
package com.veltezo.loan.model.request;

public class OrderInfoInput {

    /**
     * 贷款单号
     */
	public String loanOrderId;
	
}
