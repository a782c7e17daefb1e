/*
 * Whenever the linked button's checked state changes, in either direction, strips every space from
 * the ID number field and writes the result back, so "12 34" becomes "1234".
 */
package com.veltezo.loan.activity;

import android.widget.CompoundButton;

class CertificationOrUpdateBankCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CertificationOrUpdateBankActivity activity;

    CertificationOrUpdateBankCheckedListener(CertificationOrUpdateBankActivity certificationOrUpdateBankActivity) {
        this.activity = certificationOrUpdateBankActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.activity.idNumberEdit.setText(this.activity.idNumberEdit.getText().toString().replaceAll(" ", ""));
    }
}
