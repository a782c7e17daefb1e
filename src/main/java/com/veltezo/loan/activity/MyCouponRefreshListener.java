package com.veltezo.loan.activity;

import com.veltezo.loan.view.RetryListener;

class MyCouponRefreshListener
        implements RetryListener {
    final MyCouponActivity activity;

    MyCouponRefreshListener(MyCouponActivity paramMyCouponActivity) {
        activity = paramMyCouponActivity;
    }

    @Override
    public void onResult(boolean paramBoolean) {
        activity.loadCoupons(activity.currentStatus);
        activity.selectTab(activity.currentStatus);
    }
}
