/*
 * Handles the reply to a verification code request on the second phone certification step. On
 * success it hides the progress dialog, toasts unless authType is 2, shows any returned captcha
 * image and starts the resend countdown. On failure it hides the progress dialog and toasts the
 * server's message.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.R;
import com.veltezo.loan.common.utils.FileUtils;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.CheckCodeOutput;

class CertificationByPhoneStep2CheckCodeCallback extends RequestCallback<CheckCodeOutput> {
    final CertificationByPhoneActivityStep2 activity;

    CertificationByPhoneStep2CheckCodeCallback(CertificationByPhoneActivityStep2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj, boolean isCache) {
        // Casts the untyped result to CheckCodeOutput, so a reply of any other type throws
        // ClassCastException here.
        handleCheckCode((CheckCodeOutput) obj, isCache);
    }

    public void handleCheckCode(CheckCodeOutput checkCodeOutput, boolean isCache) {
        this.activity.dismissPayProgressDialog();
        if (this.activity.authType != 2) {
            DialogUtilsLib.showShortToast(this.activity.context, this.activity.getString(R.string.sms_code_resent));
        }
        // The image is decoded only for a non-null reply with a non-empty image string; otherwise
        // the earlier captcha bitmap stays on screen.
        if (!(checkCodeOutput == null || checkCodeOutput.image == null || checkCodeOutput.image.length() <= 0)) {
            this.activity.captchaBitmap = FileUtils.stringToBitmap(checkCodeOutput.image);
            this.activity.captchaImage.setImageBitmap(this.activity.captchaBitmap);
        }
        this.activity.startCountDown();
    }

    @Override
    public void onError(RequestError error) {
        this.activity.dismissPayProgressDialog();
        DialogUtilsLib.showShortToast(this.activity.context, error.getErrorMessage());
    }
}
