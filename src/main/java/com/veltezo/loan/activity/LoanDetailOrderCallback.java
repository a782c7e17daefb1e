package com.veltezo.loan.activity;

import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.OrderInfoOutPut;

class LoanDetailOrderCallback
        extends RequestCallback<OrderInfoOutPut> {
    final LoanDetailActivity activity;

    LoanDetailOrderCallback(LoanDetailActivity paramLoanDetailActivity) {
        activity = paramLoanDetailActivity;
    }

    public void handleOrderInfo(OrderInfoOutPut paramOrderInfoOutPut, boolean paramBoolean) {
        if (paramOrderInfoOutPut != null) {
            activity.showOrderDetail(paramOrderInfoOutPut);
        }
        activity.dismissProgressDialog();
    }

    @Override
    public void onError(RequestError paramRequestError) {
        activity.dismissProgressDialog();
        DialogUtilsLib.showShortToast(activity.context, paramRequestError.getErrorMessage());
    }

    @Override
    public void onSuccess(Object paramObject, boolean paramBoolean) {
        handleOrderInfo((OrderInfoOutPut) paramObject, paramBoolean);
    }
}
