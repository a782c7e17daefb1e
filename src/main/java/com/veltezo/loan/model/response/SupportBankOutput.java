/*
 * Wraps the list of BankInfo rows for supported banks.
 */
package com.veltezo.loan.model.response;

import java.util.List;

public class SupportBankOutput {

    /**
     * 银行卡信息
     */
    public List<BankInfo> rows;
}
