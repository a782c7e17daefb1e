package com.veltezo.loan.activity;

import android.os.CountDownTimer;

import com.veltezo.loan.R;

class LoginCountDownTimer
        extends CountDownTimer {
    final LoginActivity activity;

    LoginCountDownTimer(LoginActivity paramLoginActivity, long paramLong1, long paramLong2) {
        super(paramLong1, paramLong2);
        activity = paramLoginActivity;
    }

    @Override
    public void onFinish() {
        activity.getCodeView.setEnabled(true);
        activity.getCodeView.setText(R.string.get_verification_code);
        activity.getCodeView.setTextColor(activity.getResources().getColor(R.color.app_theme_text));
        activity.sendCodeBackground.setBackgroundResource(R.color.app_theme_line);
    }

    @Override
    public void onTick(long paramLong) {
        activity.getCodeView.setText(activity.getString(R.string.countdown_resend, new Object[]{Long.valueOf(paramLong / 1000L)}));
    }
}
