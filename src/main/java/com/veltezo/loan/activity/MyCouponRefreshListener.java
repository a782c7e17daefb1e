/*
 * Re-requests coupons for the current tab, then reselects that same tab on MyCouponActivity. The
 * boolean result is ignored.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.view.BooleanCallback;

class MyCouponRefreshListener
        implements BooleanCallback {
    final MyCouponActivity activity;

    MyCouponRefreshListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        activity.requestCoupons(activity.currentTab);
        activity.selectTab(activity.currentTab);
    }
}
