/*
 * Applies a choice from the second relationship picker: the label is written to the text view, the
 * raw index is stored as relationship2Index, and the shared popup is dismissed.
 */
package com.veltezo.loan.activity;

import android.widget.TextView;

import com.veltezo.loan.view.StringIntCallback;

class CertificationByUserInfoRelationship2PickListener implements StringIntCallback {
    final CertificationByUserInfoActivity activity;
    final TextView textView;

    CertificationByUserInfoRelationship2PickListener(CertificationByUserInfoActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onSelected(String str, int index) {
        this.textView.setText(str);
        this.activity.relationship2Index = index;
        this.activity.popup.dismiss();
    }
}
