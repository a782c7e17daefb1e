/*
 * Reacts to the verification-code request on LoginActivity. Success starts the resend countdown,
 * while an error shows the message as a toast without starting it. Either way the progress dialog
 * is dismissed, and the response data is not read.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;

class LoginIdentifyCodeCallback
        extends RequestCallback<Object> {
    final LoginActivity activity;

    LoginIdentifyCodeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissProgressDialog();
        DialogUtilsLib.showShortToast(activity.context, error.getErrorMessage());
    }

    @Override
    public void onSuccess(Object data, boolean isCache) {
        activity.dismissProgressDialog();
        activity.startCountDown();
    }
}
