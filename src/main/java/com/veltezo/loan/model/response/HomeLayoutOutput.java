/*
 * Home screen response nesting flow and button info with a display type and loan order id.
 */
package com.veltezo.loan.model.response;

public class HomeLayoutOutput {

	/**
	 * 流程信息
	 */
	public FlowInfoOutput flowInfo;

	/**
	 * 按钮信息
	 */
	public ButtonInfoOutput buttonInfo;

	/**
	 * 展示类型
	 */
	public String displayType;

	/**
	 * 贷款单号
	 */
	public String loanOrderId;

}
