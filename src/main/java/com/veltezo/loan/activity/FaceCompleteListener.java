/*
 * Answers the auth-failure dialog. Complete dismisses it and finishes the activity; cancel only
 * dismisses it, so the user stays on the screen.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.view.CompletionListener;

class FaceCompleteListener implements CompletionListener
{
    final CertificationByFaceIDActivity activity;
    
    FaceCompleteListener(final CertificationByFaceIDActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onComplete() {
        this.activity.authFailDialog.dismiss();
        this.activity.finish();
    }
    
    @Override
    public void onCancel() {
        this.activity.authFailDialog.dismiss();
    }
}
