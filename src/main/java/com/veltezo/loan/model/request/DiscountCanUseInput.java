/*
 * Query for usable discounts given a product, loan day count and amount, all Strings.
 */
package com.veltezo.loan.model.request;

public class DiscountCanUseInput {

    /**
     * 产品ID
     */
    public String productId;

    /**
     * 借款天数
     */
    public String loanDay;

    /**
     * 贷款金额
     */
    public String amount;

}
