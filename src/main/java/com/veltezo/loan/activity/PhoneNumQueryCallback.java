/*
 * Receives the phone number and carrier lookup for CertificationByPhoneActivity and updates that
 * screen. A non-empty carrier name is shown in ispText, stored in ispName and hides the error
 * page; a null output, an empty name or a request error shows the error page instead.
 */
package com.veltezo.loan.activity;

import android.text.TextUtils;
import android.view.View;

import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.PhoneNumOutput;

class PhoneNumQueryCallback extends RequestCallback<PhoneNumOutput> {

    final CertificationByPhoneActivity activity;

    PhoneNumQueryCallback(CertificationByPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result, boolean maybeExpired) {
        onPhoneNumLoaded((PhoneNumOutput) result, maybeExpired);
    }

    public void onPhoneNumLoaded(PhoneNumOutput output, boolean maybeExpired) {
        activity.dismissPayProgressDialog();
        if (output != null && !TextUtils.isEmpty(output.ispName)) {
            activity.ispText.setText(output.ispName);
            // ispName is the value CertificationByPhoneAuthCallback later forwards as the "ISP"
            // extra to step two.
            activity.ispName = output.ispName;
            activity.errorPageView.setVisibility(View.GONE);
        } else {
            activity.errorPageView.setVisibility(View.VISIBLE);
            // A missing or empty carrier is reported to the error page with type 1, not with a
            // request error type.
            activity.errorPageView.networkErrorOrNot(1);
        }
    }

    @Override
    public void onError(RequestError requestError) {
        activity.dismissPayProgressDialog();
        activity.errorPageView.setVisibility(View.VISIBLE);
        activity.errorPageView.networkErrorOrNot(requestError.getErrorType());
        // The name is reset to empty on error, so an earlier carrier name is not passed on to step
        // two.
        activity.ispName = "";
    }
}
