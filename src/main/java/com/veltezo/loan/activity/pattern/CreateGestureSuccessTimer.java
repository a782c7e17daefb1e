/*
 * Countdown that runs after a successful creation. It does nothing on each tick. When it finishes
 * it closes the activity's dialog and reports RESULT_OK. If a caller class name was supplied, it
 * restarts that caller with the saved extras, then finishes the activity.
 */
package com.veltezo.loan.activity.pattern;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;

class CreateGestureSuccessTimer extends CountDownTimer {
    final CreateGesturePwdActivity activity;

    CreateGestureSuccessTimer(CreateGesturePwdActivity activity,
            long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    public void onFinish() {
        activity.alertDialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        if (!TextUtils.isEmpty(activity.callerName)) {
            Intent intent = new Intent();
            // The extras may be absent, and then the caller starts with an empty intent.
            if (activity.extras != null) {
                intent.putExtras(activity.extras);
            }
            intent.setClassName(activity, activity.callerName);
            // CLEAR_TOP brings an existing instance of the caller forward and removes the
            // activities stacked above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    public void onTick(long millisUntilFinished) {
    }
}
