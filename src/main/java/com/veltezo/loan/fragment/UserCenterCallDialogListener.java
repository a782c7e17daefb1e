/*
 * Handles the two buttons of the contact phone dialog. onNext places a call using the string
 * resource dialog_contact_des through a helper whose name says no permission is needed, then
 * dismisses phoneDialog. onBack only dismisses it.
 */
package com.veltezo.loan.fragment;

import com.veltezo.loan.R;
import com.veltezo.loan.common.utils.Utils;
import com.veltezo.loan.view.StepListener;

class UserCenterCallDialogListener implements StepListener {
    final UserCenterFragment fragment;

    UserCenterCallDialogListener(UserCenterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onNext() {
        Utils.phoneCallNoNeedPermission(this.fragment.getActivity(), this.fragment.getString(R.string
                .dialog_contact_des));
        this.fragment.phoneDialog.dismiss();
    }

    @Override
    public void onBack() {
        this.fragment.phoneDialog.dismiss();
    }
}
