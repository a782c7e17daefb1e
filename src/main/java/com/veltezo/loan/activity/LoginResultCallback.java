/*
 * Dismisses LoginActivity's progress dialog for the login request. It then either passes the
 * LoginOutput to the activity's handleLoginResult or shows the error message as a toast.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.LoginOutput;

class LoginResultCallback
        extends RequestCallback<LoginOutput> {
    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    public void handleLoginResult(LoginOutput loginOutput, boolean isCache) {
        activity.dismissProgressDialog();
        // The output is forwarded as received, including null. isCache plays no part.
        activity.handleLoginResult(loginOutput);
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissProgressDialog();
        DialogUtilsLib.showShortToast(activity.context, error.getErrorMessage());
    }

    @Override
    public void onSuccess(Object data, boolean isCache) {
        handleLoginResult((LoginOutput) data, isCache);
    }
}
