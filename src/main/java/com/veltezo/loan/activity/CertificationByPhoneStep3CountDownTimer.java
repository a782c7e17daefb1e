/*
 * Countdown for the resend-code text on the third phone step. Each tick shows the remaining whole
 * seconds followed by a localized suffix. When it finishes, it re-enables the text and restores
 * the send label and the blue color.
 */
package com.veltezo.loan.activity;

import android.os.CountDownTimer;

import com.veltezo.loan.R;

class CertificationByPhoneStep3CountDownTimer extends CountDownTimer {
    final CertificationByPhoneActivityStep3 activity;

    CertificationByPhoneStep3CountDownTimer(CertificationByPhoneActivityStep3 certificationByPhoneActivityStep3,
            long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = certificationByPhoneActivityStep3;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,999 ms left shows 59 and the last partial second shows
        // 0.
        activity.resendText.setText(String.format("%d%s", millisUntilFinished / 1000, activity.getString(R.string.activity_cpi_login_btn_second)));
    }

    @Override
    public void onFinish() {
        activity.resendText.setEnabled(true);
        activity.resendText.setText(activity.getString(R.string.activity_cpi_content_send_code));
        activity.resendText.setTextColor(activity.context.getResources().getColor(R.color.blue));
    }
}
