/*
 * Handles the authentication-failure dialog of face-ID step two: completing dismisses it and
 * finishes the activity, while cancelling only dismisses it.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.view.CompletionListener;

class ExitDialogListener implements CompletionListener {

	final CertificationByFaceIDActivityStep2	activity;

	ExitDialogListener(CertificationByFaceIDActivityStep2 activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		activity.authFailDialog.dismiss();
		activity.finish();
	}

	@Override
	public void onCancel() {
		activity.authFailDialog.dismiss();
	}
}
