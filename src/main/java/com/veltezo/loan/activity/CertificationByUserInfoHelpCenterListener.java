/*
 * Help-center listener for the user-info screen: confirming routes to the help center URL and
 * leaves the dialog showing, while cancelling dismisses the activity's alertDialog.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.common.constant.H5UrlConfig;
import com.veltezo.loan.navigation.UrlRouter;
import com.veltezo.loan.view.CompletionListener;

class CertificationByUserInfoHelpCenterListener implements CompletionListener {
    final CertificationByUserInfoActivity activity;

    CertificationByUserInfoHelpCenterListener(CertificationByUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        UrlRouter.route(this.activity.context, H5UrlConfig.HelpCenter.getUrl());
    }

    @Override
    public void onCancel() {
        this.activity.alertDialog.dismiss();
    }
}
