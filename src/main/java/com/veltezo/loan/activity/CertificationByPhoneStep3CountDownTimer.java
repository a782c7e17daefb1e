package com.veltezo.loan.activity;

import android.os.CountDownTimer;

class CertificationByPhoneStep3CountDownTimer extends CountDownTimer {
    final CertificationByPhoneActivityStep3 activity;

    CertificationByPhoneStep3CountDownTimer(CertificationByPhoneActivityStep3 certificationByPhoneActivityStep3,
            long j, long j2) {
        super(j, j2);
        activity = certificationByPhoneActivityStep3;
    }

    @Override
    public void onTick(long j) {
        activity.resendText.setText(String.format("%d%s", Long.valueOf(j / 1000), activity.getString(2131231119)));
    }

    @Override
    public void onFinish() {
        activity.resendText.setEnabled(true);
        activity.resendText.setText(activity.getString(2131231117));
        activity.resendText.setTextColor(activity.context.getResources().getColor(2131492882));
    }
}
