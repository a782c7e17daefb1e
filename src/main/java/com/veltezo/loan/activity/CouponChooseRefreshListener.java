/*
 * Reloads the usable coupons whenever the user pulls the CouponChooseActivity list to refresh. The
 * refresh view passed in is not used.
 */
package com.veltezo.loan.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CouponChooseRefreshListener
        implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CouponChooseActivity activity;

    CouponChooseRefreshListener(CouponChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadCanUseCoupons();
    }
}
