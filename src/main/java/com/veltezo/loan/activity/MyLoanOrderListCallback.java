/*
 * Hands a loaded order list to MyLoanActivity.onOrderListLoaded. On failure it reports the error
 * with a toast and ends the list's pull-to-refresh.
 */
package com.veltezo.loan.activity;

import android.view.View;

import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.OrderListOutput;

/**
 * Callback for get order list request.
 */
class MyLoanOrderListCallback extends RequestCallback<OrderListOutput> {

    final MyLoanActivity activity;

    MyLoanOrderListCallback(MyLoanActivity myLoanActivity) {
        activity = myLoanActivity;
    }

    @Override
    public void onSuccess(Object resData, boolean isCacheData) {
        handleOrderList((OrderListOutput) resData, isCacheData);

    }

    public void handleOrderList(OrderListOutput result, boolean isCache) {

        activity.onOrderListLoaded(result);

    }

    @Override
    public void onError(RequestError error) {
        // The full-page error view appears only when the list is null or empty; if orders are
        // already shown, only the toast reports the failure.
        if (activity.loanList == null || activity.loanList.size() == 0) {
            activity.errorView.setVisibility(View.VISIBLE);
            activity.errorView.networkErrorOrNot(error.getErrorCode());
        }
        DialogUtilsLib.showShortToast(activity.context, error.getErrorMsg());
        // Runs on every failure, whatever the list holds, so the refreshing state always ends.
        activity.listView.onRefreshComplete();

    }
}
