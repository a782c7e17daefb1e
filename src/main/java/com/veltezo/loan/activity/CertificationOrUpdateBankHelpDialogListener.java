/*
 * Help dialog listener on the bank card screen: confirming opens the help center page through the
 * URL router and leaves the dialog up, while cancelling dismisses the activity's
 * cameraDeniedDialog.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.common.constant.H5UrlConfig;
import com.veltezo.loan.navigation.UrlRouter;
import com.veltezo.loan.view.CompletionListener;

class CertificationOrUpdateBankHelpDialogListener implements CompletionListener {
    final CertificationOrUpdateBankActivity activity;

    CertificationOrUpdateBankHelpDialogListener(CertificationOrUpdateBankActivity certificationOrUpdateBankActivity) {
        this.activity = certificationOrUpdateBankActivity;
    }

    @Override
    public void onComplete() {
        UrlRouter.route(this.activity.context, H5UrlConfig.HelpCenter.getUrl());
    }

    @Override
    public void onCancel() {
        this.activity.cameraDeniedDialog.dismiss();
    }
}
