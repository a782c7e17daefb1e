/*
 * Paged message query; the flag, type, start and limit all arrive as Strings and need parsing.
 */
package com.veltezo.loan.model.request;

public class MessageInput {
	
	/**
	 * 分页标记，0：全部消息，1：系统消息，2：订单消息，3：优惠消息
	 */
	public String queryFlag;
	
	/**
	 * 消息类别标识
	 */
	public String msgType;
	
	/**
	 * 分页开始
	 */
	public String start;
	
	/**
	 * 分页大小
	 */
	public String limit;
	
}
