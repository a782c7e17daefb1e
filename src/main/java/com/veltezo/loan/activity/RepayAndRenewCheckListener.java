/*
 * Passes each checked-state change straight to RepayAndRenewActivity.setRepayMode, with checked
 * passed as true.
 */
package com.veltezo.loan.activity;

import android.widget.CompoundButton;

class RepayAndRenewCheckListener implements CompoundButton.OnCheckedChangeListener {

    final RepayAndRenewActivity activity;

    RepayAndRenewCheckListener(RepayAndRenewActivity repayAndRenewActivity) {
        activity = repayAndRenewActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.setRepayMode(isChecked);
    }
}
