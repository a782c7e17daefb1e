/*
 * Serializable wrapper around a list of loan amounts held as Strings.
 */
package com.veltezo.loan.model.response;

import java.io.Serializable;
import java.util.List;

public class LoanValuesOutPut implements Serializable {

	/**
	 * 产品对应的可选择的贷款额度
	 */
	public List<String> loanValue;

}
