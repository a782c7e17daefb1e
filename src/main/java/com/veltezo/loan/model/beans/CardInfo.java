/*
 * Serializable holder for one bank card: bank code, icon, unique card id, short bank name, card
 * number, auto-pay support and card type name.
 */
package com.veltezo.loan.model.beans;

import java.io.Serializable;

public class CardInfo implements Serializable {

    /**
     * These String fields start as null and isSupportAutoPay starts as false until a caller
     * assigns them.
     */
    public String bankCode;
    public String bankIcon;
    public String cardUniqueId;

    /**
     * 银行简称
     */
    public String bankName;

    /**
     * 银行卡号
     */
    public String cardNo; // 银行卡号，显示给用户时需要脱敏

    /**
     * 是否支持代扣
     */
    public boolean isSupportAutoPay;  // 是否支持代扣

    /**
     * 卡类型名字，如储蓄卡或信用卡
     */
    public String cardTypeName;  // 卡类型名字，如储蓄卡或信用卡
}
