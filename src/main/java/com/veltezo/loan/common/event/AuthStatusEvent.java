package com.veltezo.loan.common.event;

/**
 * 通知UI更新认证状态
 */
public class AuthStatusEvent {
    public final boolean isAuth;

    public AuthStatusEvent(boolean isAuth) {
        this.isAuth = isAuth;
    }
}
