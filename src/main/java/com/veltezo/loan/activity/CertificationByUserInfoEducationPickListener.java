/*
 * Applies a choice from the education picker. The chosen label goes into the text view, and
 * educationIndex is derived by toEducationIndex from the size of the education string array and
 * the picked index. The shared popup is then dismissed.
 */
package com.veltezo.loan.activity;

import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.view.StringIntCallback;

class CertificationByUserInfoEducationPickListener implements StringIntCallback {
    final CertificationByUserInfoActivity activity;
    final TextView textView;

    CertificationByUserInfoEducationPickListener(CertificationByUserInfoActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onSelected(String str, int index) {
        this.textView.setText(str);
        this.activity.educationIndex = CertificationByUserInfoActivity.toEducationIndex(this.activity.getResources().getStringArray(R.array.education).length, index);
        this.activity.popup.dismiss();
    }
}
