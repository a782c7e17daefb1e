/*
 * Starts a bank info query on the bank card screen each time the watched field loses focus;
 * gaining focus does nothing.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.library.view.FocusChangeListener;

class CertificationOrUpdateBankFocusListener implements FocusChangeListener {
    final CertificationOrUpdateBankActivity activity;

    CertificationOrUpdateBankFocusListener(CertificationOrUpdateBankActivity certificationOrUpdateBankActivity) {
        this.activity = certificationOrUpdateBankActivity;
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            this.activity.queryBankInfo();
        }
    }
}
