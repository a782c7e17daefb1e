/*
 * Reads the authentication status response and records in UserSession whether every check passed.
 * ProductsSignCallback later reads that flag to choose between the confirm dialog and the sign
 * page. Failures dismiss the progress dialog and show the error message as a toast.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.UserSession;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.AuthStatusOutput;

/**
 * Callback for query auth status.
 */
class ProductsAuthStatusCallback extends RequestCallback<AuthStatusOutput> {

    final ProductsActivity activity;

    ProductsAuthStatusCallback(final ProductsActivity productsActivity) {
        activity = productsActivity;
    }

    @Override
    public void onSuccess(Object resData, boolean isCacheData) {
        updateAuthStatus((AuthStatusOutput) resData, isCacheData);
    }

    @SuppressWarnings("UnnecessaryBoxing")
    public void updateAuthStatus(AuthStatusOutput result, boolean isCache) {
        activity.dismissProgressDialog();

        // A null result leaves the stored flag as it was.
        if (result == null) {
            return;
        }

        // All four statuses must equal 1. For example, phone, personal info and bank card at 1
        // with identity at 0 gives false.
        boolean isAllOk = (result.phoneStatus.intValue() == 1 &&
                result.personInfoStatus.intValue() == 1 &&
                result.bankCardStatus.intValue() == 1 &&
                result.identityStatus.intValue() == 1);
        UserSession.setAuthAllOk(isAllOk);
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissProgressDialog();
        DialogUtilsLib.showShortToast(activity.context, error.getErrorMsg());
    }
}
