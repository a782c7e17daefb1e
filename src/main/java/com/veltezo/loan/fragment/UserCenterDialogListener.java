/*
 * Handles the bank card dialog. Both outcomes dismiss bankDialog. onComplete then returns to the
 * home page through Utils.backToHomePage with the argument 1, after the dialog has been closed.
 */
package com.veltezo.loan.fragment;

import com.veltezo.loan.common.utils.Utils;
import com.veltezo.loan.view.CompletionListener;

class UserCenterDialogListener implements CompletionListener {
    final UserCenterFragment fragment;

    UserCenterDialogListener(UserCenterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        this.fragment.bankDialog.dismiss();
        Utils.backToHomePage(this.fragment.getActivity(), 1);
    }

    @Override
    public void onCancel() {
        this.fragment.bankDialog.dismiss();
    }
}
