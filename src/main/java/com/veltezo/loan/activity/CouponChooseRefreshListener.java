package com.veltezo.loan.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CouponChooseRefreshListener
        implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CouponChooseActivity activity;

    CouponChooseRefreshListener(CouponChooseActivity paramCouponChooseActivity) {
        activity = paramCouponChooseActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase) {
        activity.loadCanUseCoupons();
    }
}
