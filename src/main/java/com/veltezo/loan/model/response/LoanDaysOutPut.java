/*
 * Serializable wrapper around a list of day counts held as Strings.
 */
package com.veltezo.loan.model.response;

import java.io.Serializable;
import java.util.List;

public class LoanDaysOutPut implements Serializable {

	/**
	 * 产品对应的可选择的借款天数
	 */
	public List<String> days;
}
