/*
 * Handles the confirm dialog on face-ID step two: confirming dismisses the dialog and finishes the
 * activity, while cancelling only dismisses it.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.view.CompletionListener;

class ConfirmExitDialogListener implements CompletionListener {

    final CertificationByFaceIDActivityStep2 activity;

    ConfirmExitDialogListener(CertificationByFaceIDActivityStep2 activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.confirmDialog.dismiss();
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.confirmDialog.dismiss();
    }
}
