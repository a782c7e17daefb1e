/*
 * Handles the reply to an SMS code request on the bank card screen. Success hides the progress
 * dialog, starts the resend countdown and confirms the send with a toast. Failure hides the dialog
 * and shows the server's message.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.R;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.CheckCodeOutput;

class CertificationOrUpdateBankCheckCodeCallback extends RequestCallback<CheckCodeOutput> {
    final CertificationOrUpdateBankActivity activity;

    CertificationOrUpdateBankCheckCodeCallback(CertificationOrUpdateBankActivity certificationOrUpdateBankActivity) {
        this.activity = certificationOrUpdateBankActivity;
    }

    @Override
    public void onSuccess(Object obj, boolean isCache) {
        handleCheckCode((CheckCodeOutput) obj, isCache);
    }

    /**
     * The reply's content is never read, so any successful reply, even null, starts the countdown.
     */
    public void handleCheckCode(CheckCodeOutput checkCodeOutput, boolean isCache) {
        this.activity.dismissProgressDialog();
        this.activity.startCountDown();
        DialogUtilsLib.showShortToast(this.activity.context, this.activity.getString(R.string.sms_code_sent));
    }

    @Override
    public void onError(RequestError requestError) {
        this.activity.dismissProgressDialog();
        DialogUtilsLib.showShortToast(this.activity.context, requestError.getErrorMessage());
    }
}
