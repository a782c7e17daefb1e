package com.veltezo.loan.common.event;

/**
 * 账号信息发生变化
 */
public class LoginStatusEvent {

    public final boolean isLogin;

    public final boolean isCustomer;

    public LoginStatusEvent(boolean isLogin, boolean isCustomer) {
        this.isLogin = isLogin;
        this.isCustomer = isCustomer;
    }
}
