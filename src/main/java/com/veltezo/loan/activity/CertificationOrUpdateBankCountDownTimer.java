package com.veltezo.loan.activity;

import android.os.CountDownTimer;

class CertificationOrUpdateBankCountDownTimer extends CountDownTimer {
    final CertificationOrUpdateBankActivity activity;

    CertificationOrUpdateBankCountDownTimer(CertificationOrUpdateBankActivity certificationOrUpdateBankActivity,
            long j, long j2) {
        super(j, j2);
        this.activity = certificationOrUpdateBankActivity;
    }

    @Override
    public void onTick(long j) {
        this.activity.sendCodeView.setText(String.format("%d%s", Long.valueOf(j / 1000), this.activity.getString(2131231119)));
    }

    @Override
    public void onFinish() {
        this.activity.sendCodeView.setEnabled(true);
        this.activity.sendCodeView.setText(this.activity.getString(2131231117));
        this.activity.sendCodeView.setTextColor(this.activity.context.getResources().getColor(2131492882));
    }
}
