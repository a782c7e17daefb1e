/*
 * Message list response with a String count and a list of MessageInfo entries.
 */
package com.veltezo.loan.model.response;

import com.veltezo.loan.model.beans.MessageInfo;

import java.util.List;

public class MessageListOutput {
	
	/**
	 * 用户消息数量
	 */
	public String count;
	
	/**
	 * 用户消息集合
	 */
	public List<MessageInfo> content;
	
}
