/*
 * Filters text typed into a CleanEditText on the user-info screen, keeping only what
 * CommonUtils.onlyContainDefinedAndLetters allows.
 */
package com.veltezo.loan.activity;

import android.text.TextUtils;

import com.veltezo.loan.library.common.utils.CommonUtils;
import com.veltezo.loan.library.view.CleanEditText;
import com.veltezo.loan.library.view.TextChangedListener;

class CertificationByUserInfoCleanTextWatcher implements TextChangedListener {
    final CertificationByUserInfoActivity activity;
    private CleanEditText editText;

    public CertificationByUserInfoCleanTextWatcher(CertificationByUserInfoActivity activity,
            CleanEditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onTextChanged(String charSequence) {
        String filtered = CommonUtils.onlyContainDefinedAndLetters(charSequence);
        // Writes back only when filtering removed something. If setText fires this callback again,
        // the filtered text compares equal, so the cycle stops. The cursor is then moved to the
        // end of the text.
        if (!TextUtils.equals(filtered, charSequence)) {
            this.editText.setText(filtered);
            this.editText.setSelection(filtered.length());
        }
    }
}
