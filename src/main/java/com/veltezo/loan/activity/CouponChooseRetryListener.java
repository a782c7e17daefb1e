package com.veltezo.loan.activity;

import com.veltezo.loan.view.BooleanCallback;

class CouponChooseRetryListener
        implements BooleanCallback {
    final CouponChooseActivity activity;

    CouponChooseRetryListener(CouponChooseActivity paramCouponChooseActivity) {
        activity = paramCouponChooseActivity;
    }

    @Override
    public void onResult(boolean paramBoolean) {
        activity.loadCanUseCoupons();
    }
}
