/*
 * Handles SettingActivity's logout dialog. Completing calls requestLoginOut before dismissing the
 * dialog, while cancelling only dismisses it.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.view.CompletionListener;

class SettingDialogListener implements CompletionListener {

    final SettingActivity activity;

    SettingDialogListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onComplete() {
        activity.requestLoginOut();
        activity.logoutDialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.logoutDialog.dismiss();
    }
}
