/*
 * VerificationCodeEditText calls onCodeChanged with the full current text after every edit.
 */
package com.veltezo.loan.view;

/**
 * 验证码输入项改变监听
 */

public interface VerificationChangedListener {
    public void onCodeChanged(String code);
}
