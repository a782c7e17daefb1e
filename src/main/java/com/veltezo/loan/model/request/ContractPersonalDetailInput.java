/*
 * One contact entry: group, name, nested cellphone and fixed phone, work unit and remark.
 */
package com.veltezo.loan.model.request;

public class ContractPersonalDetailInput {

	public String groupName;

	public String contractName;
	
	/**
	 *  手机号电话
	 */
	public ContractsPhoneInput phoneNo;

	/**
	 * 工作单位名称
	 */
	public String workUnit;

	/**
	 * 备注
	 */
	public String remark;

}
