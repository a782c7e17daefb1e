/*
 * Paging window for an order list, with start and limit kept as Strings.
 */
package com.veltezo.loan.model.request;

public class OrderListInput {

    /**
     * 分页开始
     */
	public String start;
	
	/**
	 * 分页大小
	 */
	public String limit;
	
}
