package com.veltezo.loan.activity;

import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.LoginOutput;

class LoginResultCallback
        extends RequestCallback<LoginOutput> {
    final LoginActivity activity;

    LoginResultCallback(LoginActivity paramLoginActivity) {
        activity = paramLoginActivity;
    }

    public void handleLoginResult(LoginOutput paramLoginOutput, boolean paramBoolean) {
        activity.dismissProgressDialog();
        activity.handleLoginResult(paramLoginOutput);
    }

    @Override
    public void onError(RequestError paramRequestError) {
        activity.dismissProgressDialog();
        DialogUtilsLib.showShortToast(activity.context, paramRequestError.getErrorMessage());
    }

    @Override
    public void onSuccess(Object paramObject, boolean paramBoolean) {
        handleLoginResult((LoginOutput) paramObject, paramBoolean);
    }
}
