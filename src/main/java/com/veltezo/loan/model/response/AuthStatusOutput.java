package com.veltezo.loan.model.response;

/**
 * All four statuses share codes 0 to 3. VerificationOutput carries the same four as Strings
 * instead of Integers.
 */
public class AuthStatusOutput {
    /**
     * 身份认证状态 0-未认证 1-认证中 2-认证成功 3-认证失败
     */
    public Integer identityStatus;

    /**
     * 个人信息认证 0-未认证 1-认证中 2-认证成功 3-认证失败
     */
    public Integer personInfoStatus;

    /**
     * 运营商认证 0-未认证 1-认证中 2-认证成功 3-认证失败
     */
    public Integer phoneStatus;

    /**
     * 银行卡认证 0-未认证 1-认证中 2-认证成功 3-认证失败
     */
    public Integer bankCardStatus;

    /**
     * 银行卡信息
     */
    public String bankCardInfo;
}
