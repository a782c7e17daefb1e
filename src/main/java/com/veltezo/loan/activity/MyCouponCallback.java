/*
 * Handles one coupon-list request for MyCouponActivity. The status field records which tab the
 * request was made for.
 */
package com.veltezo.loan.activity;

import android.view.View;

import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.CouponsOutput;

class MyCouponCallback
        extends RequestCallback<CouponsOutput> {
    final MyCouponActivity activity;
    final int status;

    MyCouponCallback(MyCouponActivity activity, int status) {
        this.activity = activity;
        this.status = status;
    }

    public void handleCoupons(CouponsOutput couponsOutput, boolean isCache) {
        activity.couponList.onRefreshComplete();
        // The error page is hidden only when the reply belongs to the tab now on screen, so a late
        // reply for another tab leaves the visible page alone. showCoupons still receives every
        // reply along with its status.
        if (status == activity.currentTab) {
            activity.errorPage.setVisibility(View.GONE);
        }
        activity.showCoupons(couponsOutput, status);
    }

    @Override
    public void onError(RequestError error) {
        activity.couponList.onRefreshComplete();
        activity.errorPage.setVisibility(View.VISIBLE);
        activity.errorPage.networkErrorOrNot(error.getErrorType());
        // Any error zeroes all three tab counts and shows the error page, whichever tab made the
        // request.
        activity.updateTabCounts(0, 0, 0);
        DialogUtilsLib.showShortToast(activity.context, error.getErrorMessage());
    }

    @Override
    public void onSuccess(Object data, boolean isCache) {
        handleCoupons((CouponsOutput) data, isCache);
    }
}
