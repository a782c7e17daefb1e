/*
 * Handles the renew submission result. On success it posts an OrderStatusChangeEvent on the
 * default EventBus to any registered subscriber, then shows the activity's success dialog with
 * argument 2. On failure it shows the error message as a toast, and the progress dialog is
 * dismissed on both paths.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.common.event.OrderStatusChangeEvent;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;

import org.greenrobot.eventbus.EventBus;

class RepayAndRenewSubmitCallback extends RequestCallback<Object> {

    final RepayAndRenewActivity activity;

    RepayAndRenewSubmitCallback(RepayAndRenewActivity repayAndRenewActivity) {
        activity = repayAndRenewActivity;
    }

    @Override
    public void onSuccess(Object resData, boolean isCacheData) {
        activity.dismissProgressDialog();
        EventBus.getDefault().post(new OrderStatusChangeEvent());
        activity.showSuccessDialog(2);
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissProgressDialog();
        DialogUtilsLib.showShortToast(activity.context, error.getErrorMsg());
    }
}
