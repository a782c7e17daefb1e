package com.veltezo.loan.activity;

import com.veltezo.loan.view.RetryListener;

class CouponChooseRetryListener
        implements RetryListener {
    final CouponChooseActivity activity;

    CouponChooseRetryListener(CouponChooseActivity paramCouponChooseActivity) {
        activity = paramCouponChooseActivity;
    }

    @Override
    public void onResult(boolean paramBoolean) {
        activity.loadCoupons();
    }
}
