/*
 * Handles the reply to the personal-info query on the user-info screen. Success hides the progress
 * dialog and the error page and may fill the form. Failure shows the error page and passes it the
 * request's error code.
 */
package com.veltezo.loan.activity;

import android.view.View;

import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.AuthenticatePersonInfoOutput;

class CertificationByUserInfoPersonInfoCallback extends RequestCallback<AuthenticatePersonInfoOutput> {
    final CertificationByUserInfoActivity activity;

    CertificationByUserInfoPersonInfoCallback(CertificationByUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj, boolean isCache) {
        handlePersonInfo((AuthenticatePersonInfoOutput) obj, isCache);
    }

    public void handlePersonInfo(AuthenticatePersonInfoOutput output, boolean isCache) {
        this.activity.dismissProgressDialog();
        this.activity.errorPageView.setVisibility(View.GONE);
        // Only a non-null reply whose status is 1 is shown. Any other reply leaves the form
        // unchanged, while the error page stays hidden.
        if (output != null && output.status.intValue() == 1) {
            CertificationByUserInfoActivity.showPersonInfo(this.activity, output);
        }
    }

    @Override
    public void onError(RequestError requestError) {
        this.activity.dismissProgressDialog();
        this.activity.errorPageView.setVisibility(View.VISIBLE);
        this.activity.errorPageView.networkErrorOrNot(requestError.getErrorCode());
    }
}
