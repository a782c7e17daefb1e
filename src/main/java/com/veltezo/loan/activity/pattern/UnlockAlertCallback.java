/*
 * Confirm callback of the relogin dialog. It dismisses the dialog, empties the string stored under
 * gestureKey (the user ID read at startup), opens LoginActivity and finishes the unlock screen.
 * Cancel does nothing.
 */
package com.veltezo.loan.activity.pattern;

import android.content.Intent;

import com.veltezo.loan.UserSession;
import com.veltezo.loan.activity.LoginActivity;
import com.veltezo.loan.view.ProgressListener;

class UnlockAlertCallback implements ProgressListener {
    final UnlockGesturePwdActivity activity;

    UnlockAlertCallback(UnlockGesturePwdActivity activity) {
        this.activity = activity;
    }

    public void onCancel() {
    }

    public void onConfirm() {
        activity.alertDialog.dismiss();
        UserSession.putString(activity.gestureKey, "");
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
