/*
 * Wraps a list of contact entries; the list stays null until assigned.
 */
package com.veltezo.loan.model.request;

import java.util.List;

public class ContractsInput {

	public List<ContractPersonalDetailInput> contracts;
	
}
