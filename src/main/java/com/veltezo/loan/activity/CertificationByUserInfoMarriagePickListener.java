/*
 * Applies a choice from the marriage picker: the label is shown in the text view, the picked index
 * is stored as marriageIndex with no conversion, and the shared popup is dismissed.
 */
package com.veltezo.loan.activity;

import android.widget.TextView;

import com.veltezo.loan.view.StringIntCallback;

class CertificationByUserInfoMarriagePickListener implements StringIntCallback {
    final CertificationByUserInfoActivity activity;
    final TextView textView;

    CertificationByUserInfoMarriagePickListener(CertificationByUserInfoActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onSelected(String str, int index) {
        this.textView.setText(str);
        this.activity.marriageIndex = index;
        this.activity.popup.dismiss();
    }
}
