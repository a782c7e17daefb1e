/*
 * Serializable user profile: account and display names, real name, ID number, avatar URL, credit
 * score and level, and an account-opened flag. The score stays a String.
 */
package com.veltezo.loan.model.beans;

import java.io.Serializable;

public class UserInfo implements Serializable {

	/**
	 * 用户名
	 */
	public String userName;
	
	/**
	 * 用户昵称
	 */
	public String nickName;
	
	/**
	 * 用户真实姓名
	 */
	public String name;
	
	/**
	 * 用户身份证号码
	 */
	public String idNo;
	
	/**
	 * 用户头像url
	 */
	public String iconUrl;
	
	/**
	 * 征信分数
	 */
	public String score;
	
	/**
	 * 征信等级
	 */
	public String scoreLevel;
	
	/**
	 * 用户是否开户
	 */
	public boolean isOpenAccount;
	
}
