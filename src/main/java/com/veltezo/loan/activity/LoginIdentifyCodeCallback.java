package com.veltezo.loan.activity;

import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;

class LoginIdentifyCodeCallback
        extends RequestCallback<Object> {
    final LoginActivity activity;

    LoginIdentifyCodeCallback(LoginActivity paramLoginActivity) {
        activity = paramLoginActivity;
    }

    @Override
    public void onError(RequestError paramRequestError) {
        activity.dismissProgressDialog();
        DialogUtilsLib.showShortToast(activity.context, paramRequestError.getErrorMessage());
    }

    @Override
    public void onSuccess(Object paramObject, boolean paramBoolean) {
        activity.dismissProgressDialog();
        activity.startCountDown();
    }
}
