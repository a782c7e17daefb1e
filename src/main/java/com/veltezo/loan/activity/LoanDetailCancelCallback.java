/*
 * Handles the order-cancel request for LoanDetailActivity. On success it posts an
 * OrderStatusChangeEvent on the default EventBus for any registered subscribers, then reloads this
 * screen's order detail. On error it only shows the message as a toast.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.common.event.OrderStatusChangeEvent;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.OrderCancelOutput;

import org.greenrobot.eventbus.EventBus;

class LoanDetailCancelCallback
        extends RequestCallback<OrderCancelOutput> {
    final LoanDetailActivity activity;

    LoanDetailCancelCallback(LoanDetailActivity activity) {
        this.activity = activity;
    }

    public void handleOrderCancel(OrderCancelOutput orderCancelOutput, boolean isCache) {
        activity.dismissProgressDialog();
        // The event is posted before the reload starts. The response body itself is never read.
        EventBus.getDefault().post(new OrderStatusChangeEvent());
        activity.loadOrderDetail();
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissProgressDialog();
        DialogUtilsLib.showShortToast(activity.context, error.getErrorMessage());
    }

    @Override
    public void onSuccess(Object data, boolean isCache) {
        handleOrderCancel((OrderCancelOutput) data, isCache);
    }
}
