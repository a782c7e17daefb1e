/*
 * Holds one user message: type, title, text, send time and an org.json JSONObject of extra
 * content. It does not implement Serializable.
 */
package com.veltezo.loan.model.beans;

import org.json.JSONObject;

public class MessageInfo {

	/**
	 * 消息类型
	 */
    public String msgType;
	
	/**
	 * 消息标题
	 */
	public String msgTitle;
	
	/**
	 * 消息内容
	 */
	public String text;
	
	/**
	 * 消息发送时间
	 */
	public String sendTime;
	
	/**
	 * 附加内容
	 */
	public JSONObject extra;
	
}
