package com.veltezo.loan.model.response;

import java.util.List;

/**
 * Describes the current flow step with a message and zero or more button names.
 */
public class FlowInfoOutput {

	/**
	 * 界面显示的状态描述
	 */
	public String displayedMessage;

	/**
	 * 显示的按钮列表，可拼接多个
	 */
	public List<String> displayedButton;

	/**
	 * 当前步骤
	 */
	public String currentStep;
}
