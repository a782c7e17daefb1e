/*
 * Populates CouponChooseActivity's coupon list from the usable-coupons request. A missing or empty
 * ldxmjqTicketList shows the error page with a no-data image and message. A non-empty list goes to
 * the adapter with the product's current promotion id preselected. Every outcome, success or
 * error, dismisses the progress dialog and stops the pull-to-refresh indicator.
 */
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

    CouponChooseCallback(CouponChooseActivity activity) {
        this.activity = activity;
    }

    public void handleUsableCoupons(CouponsCanUseOutput couponsCanUseOutput, boolean isCache) {
        activity.dismissProgressDialog();
        // The error page is hidden first so the non-empty branch ends without it; the empty branch
        // turns it back on.
        activity.errorPageView.setVisibility(View.GONE);
        // A null output, a null list and a zero-size list are all treated as "no coupons".
        if ((couponsCanUseOutput == null) || (couponsCanUseOutput.ldxmjqTicketList == null) || (couponsCanUseOutput.ldxmjqTicketList.size() == 0)) {
            activity.errorPageView.setVisibility(View.VISIBLE);
            activity.errorPageView.setNoDataBackground(R.drawable.icon_error_no_order, activity.getResources().getString(R.string.promotion_not_enough));
            activity.listView.onRefreshComplete();
        } else {
            activity.couponAdapter.setCoupons(couponsCanUseOutput.ldxmjqTicketList);
            activity.couponAdapter.setSelectedPromotionId(activity.productInfo.mPromotionId);
            activity.listView.onRefreshComplete();
        }
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissProgressDialog();
        // On error, the error page appears in the variant chosen by the error type, and a short
        // toast shows the server message.
        activity.errorPageView.setVisibility(View.VISIBLE);
        activity.listView.onRefreshComplete();
        activity.errorPageView.networkErrorOrNot(error.getErrorType());
        DialogUtilsLib.showShortToast(activity.context, error.getErrorMessage());
    }

    @Override
    public void onSuccess(Object data, boolean isCache) {
        handleUsableCoupons((CouponsCanUseOutput) data, isCache);
    }
}
