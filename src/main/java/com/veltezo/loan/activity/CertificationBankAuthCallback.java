/*
 * Applies the result of a bank-card authentication query to CertificationOrUpdateBankActivity. A
 * successful response with status 1 locks the name and ID fields and sets authInfoLoaded. It then
 * adjusts either the card and phone fields or the agreement and submit area, depending on
 * isBankCardAuth. Every path, including errors, ends by calling setEditListeners.
 */
package com.veltezo.loan.activity;

import android.view.View;

import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.AuthBankCardInfoOutput;

class CertificationBankAuthCallback
        extends RequestCallback<AuthBankCardInfoOutput> {
    final CertificationOrUpdateBankActivity activity;

    CertificationBankAuthCallback(CertificationOrUpdateBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(RequestError requestError) {
        activity.dismissProgressDialog();
        // authInfoLoaded becomes true only on a status-1 success. An error resets it to false, and
        // a success with any other status leaves it unchanged.
        activity.authInfoLoaded = false;
        activity.errorPageView.setVisibility(View.VISIBLE);
        activity.errorPageView.networkErrorOrNot(requestError.getErrorType());
        activity.setEditListeners();
    }

    @Override
    public void onSuccess(Object obj, boolean isCache) {
        handleBankCardAuth((AuthBankCardInfoOutput) obj, isCache);
    }

    public void handleBankCardAuth(AuthBankCardInfoOutput output, boolean isCache) {
        activity.dismissProgressDialog();
        activity.errorPageView.setVisibility(View.GONE);
        // The null check on the Integer status prevents an unboxing NullPointerException. Any
        // status other than 1, such as 0, skips the fill and only hides the error page.
        if ((output != null) && (output.status != null) && (output.status.intValue() == 1)) {
            activity.fillCardInfo(output);
            activity.nameEdit.setEnabled(false);
            activity.nameEdit.setFocusable(false);
            activity.idNumberEdit.setEnabled(false);
            activity.idNumberEdit.setFocusable(false);
            activity.authInfoLoaded = true;
            // With isBankCardAuth set, the card number and phone fields also become non-focusable.
            // Otherwise they stay editable, and the submit button replaces the agreement layout.
            if (activity.isBankCardAuth) {
                activity.cardNumberEdit.setFocusable(false);
                activity.phoneEdit.setFocusable(false);
            } else {
                activity.agreementLayout.setVisibility(View.GONE);
                activity.submitButton.setVisibility(View.VISIBLE);
            }
            activity.checkSubmitEnabled();
        }
        activity.setEditListeners();
    }
}
