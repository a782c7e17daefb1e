/*
 * Countdown for the send-code view on the bank card screen. Each tick shows the remaining whole
 * seconds followed by a localized suffix. When it finishes, it re-enables the view and restores
 * the send label and the blue color.
 */
package com.veltezo.loan.activity;

import android.os.CountDownTimer;

import com.veltezo.loan.R;

class CertificationOrUpdateBankCountDownTimer extends CountDownTimer {
    final CertificationOrUpdateBankActivity activity;

    CertificationOrUpdateBankCountDownTimer(CertificationOrUpdateBankActivity certificationOrUpdateBankActivity,
            long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = certificationOrUpdateBankActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 30,500 ms left shows 30.
        this.activity.sendCodeView.setText(String.format("%d%s", millisUntilFinished / 1000, this.activity.getString(R.string.activity_cpi_login_btn_second)));
    }

    @Override
    public void onFinish() {
        this.activity.sendCodeView.setEnabled(true);
        this.activity.sendCodeView.setText(this.activity.getString(R.string.activity_cpi_content_send_code));
        this.activity.sendCodeView.setTextColor(this.activity.context.getResources().getColor(R.color.blue));
    }
}
