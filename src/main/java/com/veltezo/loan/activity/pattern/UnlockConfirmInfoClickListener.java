/*
 * Opens ConfirmUserInfoActivity for a result with request code 90. On RESULT_OK,
 * UnlockGesturePwdActivity.onActivityResult matches that code, empties the stored gesture and
 * opens pattern creation.
 */
package com.veltezo.loan.activity.pattern;

import android.content.Intent;
import android.view.View;

import com.veltezo.loan.activity.ConfirmUserInfoActivity;

class UnlockConfirmInfoClickListener implements View.OnClickListener {
    final UnlockGesturePwdActivity activity;

    UnlockConfirmInfoClickListener(UnlockGesturePwdActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, ConfirmUserInfoActivity.class);
        activity.startActivityForResult(intent, 90);
    }
}
