/*
 * Serializable record of one member loan order: its ids, amount and cycle, status code with its
 * text, order time, due amount, member, product and version. Every field is a public String, so
 * amounts and times have no numeric type and must be parsed before any arithmetic.
 */
package com.veltezo.loan.model.beans;

import java.io.Serializable;

public class LoanInfo implements Serializable {
    /**
     * 会员贷款单号
     */
    public String loanOrderId;

    /**
     * 合同编号
     */
    public String contractNo;

    /**
     * 贷款金额
     */
    public String loanAmount;

    /**
     * 贷款周期
     */
    public String loanCycle;

    /**
     * 会员贷款状态编码
     */
    public String statusCode;

    /**
     * 会员贷款状态描述
     */
    public String statusValue;

    /**
     * 下单时间
     */
    public String addTime;

    /**
     * 到期还款额
     */
    public String dueAmount;

    /**
     * 会员openId
     */
    public String memberId;

    /**
     * 产品ID
     */
    public String productId;

    /** 版本号*/
    public String version;
}
