/*
 * Handles the phone screen's dialog: completing dismisses it and finishes
 * CertificationByPhoneActivity, while cancelling only dismisses it.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.view.CompletionListener;

class PhoneDialogListener implements CompletionListener {

	final CertificationByPhoneActivity activity;

	PhoneDialogListener(CertificationByPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		activity.dialog.dismiss();
		activity.finish();
	}

	@Override
	public void onCancel() {
		activity.dialog.dismiss();
	}
}
