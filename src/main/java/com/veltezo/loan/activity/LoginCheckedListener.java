package com.veltezo.loan.activity;

import android.widget.CompoundButton;

class LoginCheckedListener
        implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    LoginCheckedListener(LoginActivity paramLoginActivity) {
        activity = paramLoginActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        activity.agreementChecked = paramBoolean;
        activity.updateLoginButton();
    }
}
