/*
 * Handles the camera-denied dialog: completing opens the help center page through UrlRouter and
 * leaves the dialog showing, while cancelling only dismisses cameraDeniedDialog.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.common.constant.H5UrlConfig;
import com.veltezo.loan.navigation.UrlRouter;
import com.veltezo.loan.view.CompletionListener;

class HelpCenterDialogListener implements CompletionListener {

	final CertificationByFaceIDActivityStep2	activity;

	HelpCenterDialogListener(CertificationByFaceIDActivityStep2 activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		UrlRouter.route(activity.context, H5UrlConfig.HelpCenter.getUrl());
	}

	@Override
	public void onCancel() {
		activity.cameraDeniedDialog.dismiss();
	}
}
