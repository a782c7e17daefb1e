/*
 * Serializable holder of one renewal fee formula text, without a key.
 */
package com.veltezo.loan.model.response;

import java.io.Serializable;

public class RenewFeeDescOutput implements Serializable {

	/**
	 * 收费总额公式描述
	 */
	public String formulaDesc;
}
