/*
 * Handles the reply to the loan signing request. Success closes the progress dialog, posts
 * OrderStatusChangeEvent to EventBus subscribers and shows success dialog 3. Failure only closes
 * the progress dialog and toasts the server message.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.common.event.OrderStatusChangeEvent;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;

import org.greenrobot.eventbus.EventBus;

class SignOrderCallback extends RequestCallback<Object>
{
    final SignLoanActivity activity;
    
    SignOrderCallback(final SignLoanActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(final Object data, final boolean isCache) {
        this.activity.dismissProgressDialog();
        EventBus.getDefault().post(new OrderStatusChangeEvent());
        this.activity.showSuccessDialog(3);
    }
    
    @Override
    public void onError(final RequestError requestError) {
        this.activity.dismissProgressDialog();
        DialogUtilsLib.showShortToast(this.activity.context, requestError.getErrorMsg());
    }
}
