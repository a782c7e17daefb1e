/*
 * Shows the loaded order detail on LoanDetailActivity, or shows the error message as a toast when
 * the request fails.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.OrderInfoOutPut;

class LoanDetailOrderCallback
        extends RequestCallback<OrderInfoOutPut> {
    final LoanDetailActivity activity;

    LoanDetailOrderCallback(LoanDetailActivity activity) {
        this.activity = activity;
    }

    public void handleOrderInfo(OrderInfoOutPut orderInfoOutPut, boolean isCache) {
        // A null response skips showOrderDetail, so the screen keeps its previous content. The
        // progress dialog is still dismissed afterwards.
        if (orderInfoOutPut != null) {
            activity.showOrderDetail(orderInfoOutPut);
        }
        activity.dismissProgressDialog();
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissProgressDialog();
        DialogUtilsLib.showShortToast(activity.context, error.getErrorMessage());
    }

    @Override
    public void onSuccess(Object data, boolean isCache) {
        handleOrderInfo((OrderInfoOutPut) data, isCache);
    }
}
