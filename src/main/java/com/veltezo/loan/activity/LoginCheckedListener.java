/*
 * Copies the agreement checkbox state into LoginActivity.agreementChecked, then asks the activity
 * to update its login button. This order means the flag is already current when the button is
 * updated.
 */
package com.veltezo.loan.activity;

import android.widget.CompoundButton;

class LoginCheckedListener
        implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    LoginCheckedListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.agreementChecked = isChecked;
        activity.updateLoginButton();
    }
}
