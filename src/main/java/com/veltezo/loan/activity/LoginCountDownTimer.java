/*
 * Drives the resend timer on LoginActivity's get-code view.
 */
package com.veltezo.loan.activity;

import android.os.CountDownTimer;

import com.veltezo.loan.R;

class LoginCountDownTimer
        extends CountDownTimer {
    final LoginActivity activity;

    LoginCountDownTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // When the timer ends, the view is re-enabled and its label, text color and background go
        // back to the theme values.
        activity.getCodeView.setEnabled(true);
        activity.getCodeView.setText(R.string.get_verification_code);
        activity.getCodeView.setTextColor(activity.getResources().getColor(R.color.app_theme_text));
        activity.sendCodeBackground.setBackgroundResource(R.color.app_theme_line);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors the remaining time to whole seconds, so 59,800 ms shows as 59.
        activity.getCodeView.setText(activity.getString(R.string.countdown_resend, millisUntilFinished / 1000L));
    }
}
