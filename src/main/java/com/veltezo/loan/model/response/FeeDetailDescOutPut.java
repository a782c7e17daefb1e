/*
 * Serializable pair of a fee key and its formula text.
 */
package com.veltezo.loan.model.response;

import java.io.Serializable;

public class FeeDetailDescOutPut implements Serializable {

	/**
	 * 费率key
	 */
	public String key;

	/**
	 * 收费总额公式描述
	 */
	public String formulaDesc;

}
