/*
 * Paged order response: a String count plus a list of LoanInfo rows.
 */
package com.veltezo.loan.model.response;

import com.veltezo.loan.model.beans.LoanInfo;

import java.util.List;

public class OrderListOutput {

    /**
     * 订单数量
     */
	public String count;
	
	/**
	 *  订单集合
	 */
	public List<LoanInfo> rows;
	
}
