/*
 * Countdown that drives the resend-code text on phone step two. Each tick shows the whole seconds
 * left followed by a unit string. On finish it re-enables the text and restores the send-code
 * label and its colour.
 */
package com.veltezo.loan.activity;

import android.os.CountDownTimer;

import com.veltezo.loan.R;

class SmsCountDownTimer extends CountDownTimer {
	final CertificationByPhoneActivityStep2 activity;

	SmsCountDownTimer(CertificationByPhoneActivityStep2 activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long l) {
		// Integer division truncates, so 59999 ms left shows as 59.
		activity.resendText.setText(
				String.format("%d%s", (l / 1000), activity.getString(R.string.activity_cpi_login_btn_second)));
	}

	@Override
	public void onFinish() {
		activity.resendText.setEnabled(true);
		activity.resendText.setText(activity.getString(R.string.activity_cpi_content_send_code));
		activity.resendText.setTextColor(activity.context.getResources().getColor(R.color.appbar_bg_egg_yellow));
	}
}
