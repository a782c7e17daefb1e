/*
 * Weak-reference handler for the user-info screen that acts only on a message whose what is 1,
 * finishing the location step; every other message is ignored.
 */
package com.veltezo.loan.activity;

import android.os.Message;

import com.veltezo.loan.library.common.WeakHandler;

class CertificationByUserInfoHandler extends WeakHandler<CertificationByUserInfoActivity> {
    CertificationByUserInfoHandler(CertificationByUserInfoActivity certificationActivity) {
        super(certificationActivity);
    }

    @Override
    public void onMessage(CertificationByUserInfoActivity certificationActivity, Message message) {
        switch (message.what) {
            case 1:
                // Finish locating only once
                if (!certificationActivity.locationDone) {
                    // The flag is set before finishLocate runs, so a repeat message of the same
                    // kind finds it set and does nothing.
                    certificationActivity.locationDone = true;
                    certificationActivity.finishLocate();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
