/*
 * Handles the two buttons of CertificationByFaceIDActivity's confirm dialog. Cancel only dismisses
 * the dialog, while complete dismisses it and then finishes the activity.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.view.CompletionListener;

class CertificationByFaceIdConfirmDialogListener
        implements CompletionListener {
    final CertificationByFaceIDActivity activity;

    CertificationByFaceIdConfirmDialogListener(CertificationByFaceIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.confirmDialog.dismiss();
    }

    @Override
    public void onComplete() {
        activity.confirmDialog.dismiss();
        activity.finish();
    }
}
