package com.veltezo.loan.common.constant;

/**
 * 全局常量
 */
public class GlobalConstant {

    /** 友盟推送别名类型 */
    public static final String UMENG_PUSH_ALIAS_TYPE = "VELTEZO_LOAN";

    /** 合合银行卡识别 appKey */
    public static final String OCR_KEY = "YOUR_OCR_APP_KEY";
}
