/*
 * Handles the photo dialog on face-ID step two: both confirm and reject dismiss photoDialog and
 * restart face liveness detection.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.view.ActionListener;

class RetryDialogListener implements ActionListener {

	final CertificationByFaceIDActivityStep2	activity;

	RetryDialogListener(CertificationByFaceIDActivityStep2 activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.photoDialog.dismiss();
		activity.startFaceLiveness();
	}

	@Override
	public void onReject() {
		activity.photoDialog.dismiss();
		activity.startFaceLiveness();
	}
}
