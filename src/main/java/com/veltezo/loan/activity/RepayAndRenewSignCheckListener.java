/*
 * Ties the sign checkbox to renewButton, which is clickable only while the box is checked. Its
 * background is button_action when checked and button_action_enable when unchecked. Each change in
 * either direction sends a tracker event named loan_Sign_checkbox with a source parameter.
 */
package com.veltezo.loan.activity;

import android.widget.CompoundButton;

import com.veltezo.loan.R;
import com.veltezo.loan.library.common.utils.YouMengTracker;

class RepayAndRenewSignCheckListener implements CompoundButton.OnCheckedChangeListener {

    final RepayAndRenewActivity activity;

    RepayAndRenewSignCheckListener(RepayAndRenewActivity repayAndRenewActivity) {
        activity = repayAndRenewActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.renewButton.setClickable(isChecked);
        YouMengTracker.getInstance().sendEventOneParam(activity.context, "loan_Sign_checkbox",
                "source", "\u501f\u6b3e-\u7b7e\u7ea6-\u52fe\u9009\u6846");
        if (isChecked) {
            activity.renewButton.setBackground(activity.getResources().getDrawable(R.drawable.button_action));
        } else {
            activity.renewButton.setBackground(activity.getResources().getDrawable(R.drawable.button_action_enable));
        }
    }
}
