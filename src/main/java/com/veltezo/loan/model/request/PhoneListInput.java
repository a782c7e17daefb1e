/*
 * Wraps a ContractsInput, so the contact list sits two levels deep.
 */
package com.veltezo.loan.model.request;

public class PhoneListInput {

	public ContractsInput phoneList;

}
