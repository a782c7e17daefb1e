package com.veltezo.loan.activity;

import android.os.CountDownTimer;
import android.text.Html;

import com.veltezo.loan.R;
import com.veltezo.loan.library.common.utils.CommonUtils;

public class LoanDetailCountDownTimer
        extends CountDownTimer {
    final LoanDetailActivity activity;

    public LoanDetailCountDownTimer(LoanDetailActivity paramLoanDetailActivity, long paramLong1, long paramLong2) {
        super(paramLong1, paramLong2);
        activity = paramLoanDetailActivity;
    }

    @Override
    public void onFinish() {
        activity.countdownView.setText(Html.fromHtml(activity.getString(R.string.loan_sign_countdown, new Object[]{"0:00"})));
    }

    @Override
    public void onTick(long paramLong) {
        activity.countdownView.setText(Html.fromHtml(activity.getString(R.string.loan_sign_countdown, new Object[]{CommonUtils.millisecondToTime(paramLong)})));
    }
}
