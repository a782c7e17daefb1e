/*
 * Closes the face-verification cancel dialog whichever way it is answered; both outcomes only
 * dismiss it and leave the activity running.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.view.CompletionListener;

class DialogCloseListener implements CompletionListener
{
    final CertificationByFaceIDActivity activity;
    
    DialogCloseListener(final CertificationByFaceIDActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onComplete() {
        this.activity.cancelDialog.dismiss();
    }
    
    @Override
    public void onCancel() {
        this.activity.cancelDialog.dismiss();
    }
}
