/*
 * Exit-dialog listener for the user-info screen: confirming dismisses exitDialog and then finishes
 * the activity, while cancelling only dismisses the dialog.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.view.CompletionListener;

class CertificationByUserInfoDialogListener implements CompletionListener {
    final CertificationByUserInfoActivity activity;

    CertificationByUserInfoDialogListener(CertificationByUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        this.activity.exitDialog.dismiss();
        this.activity.finish();
    }

    @Override
    public void onCancel() {
        this.activity.exitDialog.dismiss();
    }
}
