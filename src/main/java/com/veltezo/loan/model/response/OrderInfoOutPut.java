/*
 * Serializable detail view of one loan order. It groups the order's identity and status, amounts
 * and fees, repayment dates, settlement and late fee data, renewal data, and the previous order
 * number. Every money value, date and day count is a public String, so comparing or adding them
 * requires parsing first. Nothing here derives one field from another; whoever fills the object
 * must keep the amounts consistent.
 */
package com.veltezo.loan.model.response;

import java.io.Serializable;

/**
 * Only buttonList and renewOrder are not Strings: buttonList is an int array that stays null until
 * set, and renewOrder defaults to false. AllInfoAboutOrderOutput reuses this class as its
 * orderInfo field.
 */
public class OrderInfoOutPut implements Serializable {

    /**
     * 会员贷款单号
     */
    public String loanOrderId;

    /**
     * 产品名称
     */
    public String loanTitle;

    /**
     * 合同编号
     */
    public String contractNo;

    /**
     * 贷款期限(天)
     */
    public String loanCycle;

    /**
     * 申请贷款金额
     */
    public String loanAmount;

    /**
     * 实际到账金额
     */
    public String needAmount;

    /**
     * 当前状态编码
     */

    public String statusCode;

    /**
     * 当前状态描述
     */
    public String statusValue;

    /**
     * 下单时间/同订单列表
     */
    public String addTime;

    /**
     * 会员openId
     */
    public String memberId;

    /**
     * 产品ID
     */
    public String productId;

    /**
     * 版本号
     */
    public String version;

    // 按钮列表
    public int[] buttonList;

    // 更多信息
    /**
     * 如果待还款 还款截止日
     */
    public String countdown;

    /**
     * 费率
     */
    public String paymentRate;

    /**
     * 应还本金
     */
    public String needCapital;

    /**
     * 已还款金额
     */
    public String repayedAmount;

    /**
     * 已还本金
     */
    public String repayedCapital;

    /**
     * 总费用
     */
    public String totalFee;

    /**
     * 到期还款额
     */
    public String dueAmount;

    /**
     * 放款日期(待还款则展示)
     */
    public String grantsDate;

    /**
     * 借款期限(天)
     */
    public String daysBeDue;

    /**
     * 总应还本金
     */
    public String totalCapital;

    /**
     * 优惠周期和优惠金额，如 "首次2.0%费用"
     */
    public String promotion;

    // 结清
    /**
     * 结清时间
     */
    public String clearTime;

    /**
     * 运营服务费
     */
    public String interest;

    /**
     * 贷款管理费
     */
    public String fastCreditAuditFee;

    /**
     * 平台服务费
     */
    public String accountManageFee;

    /**
     * 滞纳金
     */
    public String lateFee;

    //续借
    /**
     * 逾期天数
     */
    public String overdueDays;

    /**
     * 成员银行卡信息
     */
    public String memberBankDesc;

    /**
     * 展示合同
     */
    public String displayContract;

    /**
     * 实际还款日
     */
    public String actualRepaymentDate;

    /**
     * 逾期费用描述
     */
    public String overdueDesc;

    /**
     * 指定还款日
     */
    public String appointedRepaymentDate;

    /**
     * 下单用户的账户
     */
    public String memberUserName;



    /**
     * 续借
     */
    public boolean renewOrder;

    /**
     * 前次订单号
     */
    public String formerOrder;
}
