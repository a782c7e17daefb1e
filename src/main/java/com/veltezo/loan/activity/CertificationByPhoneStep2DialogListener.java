/*
 * Exit-confirmation listener for the second phone step: confirming dismisses the activity's dialog
 * and then finishes the activity, while cancelling only dismisses the dialog and keeps the user on
 * the step.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.view.CompletionListener;

class CertificationByPhoneStep2DialogListener implements CompletionListener {
    final CertificationByPhoneActivityStep2 activity;

    CertificationByPhoneStep2DialogListener(CertificationByPhoneActivityStep2 certificationByPhoneActivityStep2) {
        activity = certificationByPhoneActivityStep2;
    }

    @Override
    public void onComplete() {
        activity.dialog.dismiss();
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.dialog.dismiss();
    }
}
