package com.veltezo.loan.activity;

import android.os.CountDownTimer;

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
        activity.getCodeView.setText(2131230835);
        activity.getCodeView.setTextColor(activity.getResources().getColor(2131492875));
        activity.sendCodeBackground.setBackgroundResource(2131492874);
    }

    @Override
    public void onTick(long paramLong) {
        activity.getCodeView.setText(activity.getString(2131231118, new Object[]{Long.valueOf(paramLong / 1000L)}));
    }
}
