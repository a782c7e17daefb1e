/*
 * Ties the sign button to the agreement checkbox. Ticking makes the button clickable with the
 * button_action background; unticking makes it unclickable with button_action_enable. Every change
 * sends a tracking event.
 */
package com.veltezo.loan.activity;

import android.widget.CompoundButton;

import com.veltezo.loan.R;
import com.veltezo.loan.library.common.utils.YouMengTracker;

class SignLoanCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final SignLoanActivity activity;
    
    SignLoanCheckListener(final SignLoanActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Only clickability follows the checkbox; the button's enabled state is not touched.
        this.activity.signButton.setClickable(isChecked);
        YouMengTracker.getInstance().sendEventOneParam(this.activity.context, "loan_Sign_checkbox", "source", "\u501f\u6b3e-\u7b7e\u7ea6-\u52fe\u9009\u6846");
        if (!isChecked) {
            this.activity.signButton.setBackground(this.activity.getResources().getDrawable(R.drawable.button_action_enable));
        }
        else {
            this.activity.signButton.setBackground(this.activity.getResources().getDrawable(R.drawable.button_action));
        }
    }
}
