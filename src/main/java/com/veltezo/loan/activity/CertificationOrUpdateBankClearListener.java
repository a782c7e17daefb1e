/*
 * Empties the card number field whenever its text contains an asterisk, so any edit to such a
 * value leaves the field empty for fresh input.
 */
package com.veltezo.loan.activity;

import android.text.Editable;

import com.veltezo.loan.library.view.AfterTextChangedListener;

class CertificationOrUpdateBankClearListener implements AfterTextChangedListener {
    final CertificationOrUpdateBankActivity activity;

    CertificationOrUpdateBankClearListener(CertificationOrUpdateBankActivity certificationOrUpdateBankActivity) {
        this.activity = certificationOrUpdateBankActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.activity.cardNumberEdit.getText().toString().contains("*")) {
            this.activity.cardNumberEdit.setText("");
        }
    }
}
