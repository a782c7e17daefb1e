/*
 * Filters the name field on the bank card screen through CommonUtils.onlyContainDefined.
 */
package com.veltezo.loan.activity;

import android.text.TextUtils;

import com.veltezo.loan.library.common.utils.CommonUtils;
import com.veltezo.loan.library.view.TextChangedListener;

class CertificationOrUpdateBankCleanTextWatcher implements TextChangedListener {
    final CertificationOrUpdateBankActivity activity;

    CertificationOrUpdateBankCleanTextWatcher(CertificationOrUpdateBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String charSequence) {
        String filtered = CommonUtils.onlyContainDefined(charSequence);
        // Replaces the text only when filtering changed it, then moves the cursor to the end. If
        // setText re-enters this callback, the equal strings end the cycle.
        if (!TextUtils.equals(filtered, charSequence)) {
            this.activity.nameEdit.setText(filtered);
            this.activity.nameEdit.setSelection(filtered.length());
        }
    }
}
