/*
 * Passes each toggle change to RepayAndRenewActivity.setRenewMode. RepayAndRenewCheckListener
 * drives setRepayMode instead.
 */
package com.veltezo.loan.activity;

import android.widget.CompoundButton;

class RepayAndRenewToggleListener implements CompoundButton.OnCheckedChangeListener {

    final RepayAndRenewActivity activity;

    RepayAndRenewToggleListener(RepayAndRenewActivity repayAndRenewActivity) {
        activity = repayAndRenewActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.setRenewMode(isChecked);
    }
}
