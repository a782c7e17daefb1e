/*
 * Handles a successful sign request by checking the flag that ProductsAuthStatusCallback stored in
 * UserSession. If not every check has passed, the activity's confirm dialog is shown. Otherwise
 * SignLoanActivity opens and the products page finishes. Failures show the error message as a
 * toast, and the progress dialog is dismissed on both paths.
 */
package com.veltezo.loan.activity;

import android.content.Intent;

import com.veltezo.loan.UserSession;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;

/**
 * Callback that opens the sign loan page once all authentications are done.
 */
class ProductsSignCallback extends RequestCallback<Object> {

    final ProductsActivity activity;

    ProductsSignCallback(ProductsActivity productsActivity) {
        activity = productsActivity;
    }

    @Override
    public void onSuccess(Object resData, boolean isCacheData) {
        activity.dismissProgressDialog();
        if (!UserSession.isAuthAllOk()) {
            activity.showConfirmDialog();
        } else {
            Intent intent = new Intent();
            intent.setClass(activity.context, SignLoanActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }

    }

    @Override
    public void onError(RequestError error) {
        activity.dismissProgressDialog();
        DialogUtilsLib.showShortToast(activity.context, error.getErrorMsg());
    }
}
