/*
 * Exit-confirmation listener for the bank card screen: confirming dismisses authExitDialog and
 * then finishes the activity, while cancelling only dismisses the dialog.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.view.CompletionListener;

class CertificationOrUpdateBankDialogListener implements CompletionListener {
    final CertificationOrUpdateBankActivity activity;

    CertificationOrUpdateBankDialogListener(CertificationOrUpdateBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        this.activity.authExitDialog.dismiss();
        this.activity.finish();
    }

    @Override
    public void onCancel() {
        this.activity.authExitDialog.dismiss();
    }
}
