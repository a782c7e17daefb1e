/*
 * Rewrites LoanDetailActivity's countdown view with the loan_sign_countdown HTML text on every
 * tick. The remaining time is formatted through CommonUtils.millisecondToTime.
 */
package com.veltezo.loan.activity;

import android.os.CountDownTimer;
import android.text.Html;

import com.veltezo.loan.R;
import com.veltezo.loan.library.common.utils.CommonUtils;

public class LoanDetailCountDownTimer
        extends CountDownTimer {
    final LoanDetailActivity activity;

    public LoanDetailCountDownTimer(LoanDetailActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Sets "0:00" explicitly because CountDownTimer's last onTick comes before zero. Without
        // this, the final tick would leave a nonzero time on screen.
        activity.countdownView.setText(Html.fromHtml(activity.getString(R.string.loan_sign_countdown, "0:00")));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.countdownView.setText(Html.fromHtml(activity.getString(R.string.loan_sign_countdown, CommonUtils.millisecondToTime(millisUntilFinished))));
    }
}
