/*
 * Watches the phone field on the bank card screen. It empties text that contains an asterisk, then
 * decides whether the phone hint is shown and whether an SMS code is required.
 */
package com.veltezo.loan.activity;

import android.text.Editable;
import android.view.View;

import com.veltezo.loan.UserSession;
import com.veltezo.loan.library.view.AfterTextChangedListener;

class CertificationOrUpdateBankPhoneWatcher implements AfterTextChangedListener {
    final CertificationOrUpdateBankActivity activity;

    CertificationOrUpdateBankPhoneWatcher(CertificationOrUpdateBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.activity.phoneEdit.getText().toString().contains("*")) {
            this.activity.phoneEdit.setText("");
        }
        // Show the hint once a full number differing from the account's is entered
        if (!this.activity.smsCodeRequired && this.activity.phoneEdit.getText().toString().replaceAll(" ", "").length() == 11) {
            if (this.activity.phoneEdit.getText().toString().replaceAll(" ", "").equals(UserSession.getUserId())) {
                this.activity.smsCodeRequired = false;
            } else {
                this.activity.phoneHintLayout.setVisibility(View.VISIBLE);
                this.activity.smsCodeRequired = true;
            }
        }
        // When both isBankCardAuth and isFromAuth are set, the hint is hidden regardless of the
        // checks above.
        if (this.activity.isBankCardAuth && this.activity.isFromAuth) {
            this.activity.phoneHintLayout.setVisibility(View.GONE);
        }
    }
}
