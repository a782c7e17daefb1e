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

    MyCouponCallback(MyCouponActivity paramMyCouponActivity, int paramInt) {
        activity = paramMyCouponActivity;
        status = paramInt;
    }

    public void handleCoupons(CouponsOutput paramCouponsOutput, boolean paramBoolean) {
        activity.couponList.onRefreshComplete();
        if (status == activity.currentTab) {
            activity.errorPage.setVisibility(View.GONE);
        }
        activity.showCoupons(paramCouponsOutput, status);
    }

    @Override
    public void onError(RequestError paramRequestError) {
        activity.couponList.onRefreshComplete();
        activity.errorPage.setVisibility(View.VISIBLE);
        activity.errorPage.networkErrorOrNot(paramRequestError.getErrorType());
        activity.updateTabCounts(0, 0, 0);
        DialogUtilsLib.showShortToast(activity.context, paramRequestError.getErrorMessage());
    }

    @Override
    public void onSuccess(Object paramObject, boolean paramBoolean) {
        handleCoupons((CouponsOutput) paramObject, paramBoolean);
    }
}
