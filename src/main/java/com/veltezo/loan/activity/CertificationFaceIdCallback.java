package com.veltezo.loan.activity;

import com.veltezo.loan.view.ConfirmDialogListener;

class CertificationFaceIdCallback
        implements ConfirmDialogListener {
    final CertificationByFaceIDActivity activity;

    CertificationFaceIdCallback(CertificationByFaceIDActivity paramCertificationByFaceIDActivity) {
        activity = paramCertificationByFaceIDActivity;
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
