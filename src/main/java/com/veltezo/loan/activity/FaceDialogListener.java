/*
 * Answers the photo dialog of the face-verification screen. Both buttons dismiss it first, then
 * open the camera: confirm passes true to openCamera and reject passes false.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.view.ActionListener;

class FaceDialogListener implements ActionListener
{
    final CertificationByFaceIDActivity activity;
    
    FaceDialogListener(final CertificationByFaceIDActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onConfirm() {
        this.activity.photoDialog.dismiss();
        CertificationByFaceIDActivity.openCamera(this.activity, true);
    }
    
    @Override
    public void onReject() {
        this.activity.photoDialog.dismiss();
        CertificationByFaceIDActivity.openCamera(this.activity, false);
    }
}
