/*
 * Serializable response for carrier authentication telling the client whether more steps are
 * needed, which items remain, and a task id. The list and task id have the same types as those
 * fields in AuthPhoneInput.
 */
package com.veltezo.loan.model.response;

import com.veltezo.loan.model.beans.AuthenticationInfo;

import java.io.Serializable;
import java.util.List;

public class AuthenticatePhoneOutput implements Serializable {

	/**
	 * 是否需要进行更多验证
	 */
	public boolean needMore;

	/**
	 * 需要进行验证
	 */
	public List<AuthenticationInfo> requiredAuthentication;
	
	/**
	 * 任务Id
	 */
	public String taskId;
}
