package com.veltezo.loan.activity;

import android.view.View;

import com.veltezo.loan.R;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.CouponsCanUseOutput;

class CouponChooseCallback
        extends RequestCallback<CouponsCanUseOutput> {
    final CouponChooseActivity activity;

    CouponChooseCallback(CouponChooseActivity paramCouponChooseActivity) {
        activity = paramCouponChooseActivity;
    }

    public void handleUsableCoupons(CouponsCanUseOutput paramCouponsCanUseOutput, boolean paramBoolean) {
        activity.dismissProgressDialog();
        activity.errorPageView.setVisibility(View.GONE);
        if ((paramCouponsCanUseOutput == null) || (paramCouponsCanUseOutput.ldxmjqTicketList == null) || (paramCouponsCanUseOutput.ldxmjqTicketList.size() == 0)) {
            activity.errorPageView.setVisibility(View.VISIBLE);
            activity.errorPageView.setNoDataBackground(R.drawable.icon_error_no_order, activity.getResources().getString(R.string.promotion_not_enough));
            activity.listView.onRefreshComplete();
        } else {
            activity.couponAdapter.setCoupons(paramCouponsCanUseOutput.ldxmjqTicketList);
            activity.couponAdapter.setSelectedPromotionId(activity.productInfo.mPromotionId);
            activity.listView.onRefreshComplete();
        }
    }

    @Override
    public void onError(RequestError paramRequestError) {
        activity.dismissProgressDialog();
        activity.errorPageView.setVisibility(View.VISIBLE);
        activity.listView.onRefreshComplete();
        activity.errorPageView.networkErrorOrNot(paramRequestError.getErrorType());
        DialogUtilsLib.showShortToast(activity.context, paramRequestError.getErrorMessage());
    }

    @Override
    public void onSuccess(Object paramObject, boolean paramBoolean) {
        handleUsableCoupons((CouponsCanUseOutput) paramObject, paramBoolean);
    }
}
