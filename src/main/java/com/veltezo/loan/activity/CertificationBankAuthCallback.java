package com.veltezo.loan.activity;

import android.view.View;

import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.AuthBankCardInfoOutput;

class CertificationBankAuthCallback
        extends RequestCallback<AuthBankCardInfoOutput> {
    final CertificationOrUpdateBankActivity activity;

    CertificationBankAuthCallback(CertificationOrUpdateBankActivity paramCertificationOrUpdateBankActivity) {
        activity = paramCertificationOrUpdateBankActivity;
    }

    @Override
    public void onError(RequestError paramRequestError) {
        activity.dismissProgressDialog();
        activity.authInfoLoaded = false;
        activity.errorPageView.setVisibility(View.VISIBLE);
        activity.errorPageView.networkErrorOrNot(paramRequestError.getErrorType());
        activity.setEditListeners();
    }

    @Override
    public void onSuccess(Object paramObject, boolean paramBoolean) {
        handleBankCardAuth((AuthBankCardInfoOutput) paramObject, paramBoolean);
    }

    public void handleBankCardAuth(AuthBankCardInfoOutput paramAuthBankCardInfoOutput, boolean paramBoolean) {
        activity.dismissProgressDialog();
        activity.errorPageView.setVisibility(View.GONE);
        if ((paramAuthBankCardInfoOutput != null) && (paramAuthBankCardInfoOutput.status != null) && (paramAuthBankCardInfoOutput.status.intValue() == 1)) {
            activity.fillCardInfo(paramAuthBankCardInfoOutput);
            activity.nameEdit.setEnabled(false);
            activity.nameEdit.setFocusable(false);
            activity.idNumberEdit.setEnabled(false);
            activity.idNumberEdit.setFocusable(false);
            activity.authInfoLoaded = true;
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
