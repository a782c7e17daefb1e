/*
 * Serializable data holder pairing an Integer authentication type code with a String value.
 */
package com.veltezo.loan.model.beans;

import java.io.Serializable;

public class AuthenticationInfo implements Serializable {

	/**
	 *  1,运营商认证
		2,社交信息收集
	 */
	public Integer authenticationType;
	public String serviceValue;

}
