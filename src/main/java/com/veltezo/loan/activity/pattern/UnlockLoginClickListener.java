/*
 * Opens LoginActivity with the HomeActivity class name in context_call_activity; the unlock screen
 * is not finished, so it stays below on the back stack.
 */
package com.veltezo.loan.activity.pattern;

import android.content.Intent;
import android.view.View;

import com.veltezo.loan.activity.HomeActivity;
import com.veltezo.loan.activity.LoginActivity;

class UnlockLoginClickListener implements View.OnClickListener {
    final UnlockGesturePwdActivity activity;

    UnlockLoginClickListener(UnlockGesturePwdActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("context_call_activity", HomeActivity.class.getName());
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
