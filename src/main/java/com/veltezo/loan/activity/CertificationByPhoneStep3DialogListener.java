/*
 * Exit-confirmation listener for the third phone step: confirming dismisses the dialog and then
 * finishes the activity, while cancelling only dismisses the dialog.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.view.CompletionListener;

class CertificationByPhoneStep3DialogListener implements CompletionListener {
    final CertificationByPhoneActivityStep3 activity;

    CertificationByPhoneStep3DialogListener(CertificationByPhoneActivityStep3 activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        this.activity.dialog.dismiss();
        this.activity.finish();
    }

    @Override
    public void onCancel() {
        this.activity.dialog.dismiss();
    }
}
