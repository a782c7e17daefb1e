/*
 * Routes camera permission results to CertificationByFaceIDActivityStep2. The single-permission
 * and batch callbacks each run the base handling first, then call onCameraPermissionGranted or
 * onCameraPermissionDenied depending on isGranted.
 */
package com.veltezo.loan.activity;

import android.support.annotation.NonNull;

import com.veltezo.loan.library.common.PermissionCallback;

class FaceStep2PermissionCallback extends PermissionCallback {
	final	CertificationByFaceIDActivityStep2	activity;

	FaceStep2PermissionCallback(CertificationByFaceIDActivityStep2 activity) {
		this.activity = activity;
	}

	@Override
	public void onPermissionResult(boolean isGranted, String permission) {
		super.onPermissionResult(isGranted, permission);
		if (isGranted) {
			activity.onCameraPermissionGranted();
		} else {
			activity.onCameraPermissionDenied();
		}
	}

	@Override
	public void onPermissionsResult(boolean isGranted, @NonNull String[] permissions, int[] grantResults) {
		super.onPermissionsResult(isGranted, permissions, grantResults);
		// For a batch, only the combined isGranted flag decides; the individual grantResults are
		// not checked here.
		if (isGranted) {
			activity.onCameraPermissionGranted();
		} else {
			activity.onCameraPermissionDenied();
		}
	}
}
