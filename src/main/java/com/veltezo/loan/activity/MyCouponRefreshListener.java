package com.veltezo.loan.activity;

import com.veltezo.loan.view.BooleanCallback;

class MyCouponRefreshListener
        implements BooleanCallback {
    final MyCouponActivity activity;

    MyCouponRefreshListener(MyCouponActivity paramMyCouponActivity) {
        activity = paramMyCouponActivity;
    }

    @Override
    public void onResult(boolean paramBoolean) {
        activity.requestCoupons(activity.currentTab);
        activity.selectTab(activity.currentTab);
    }
}
