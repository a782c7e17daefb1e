/*
 * Receives the ID-card and face authentication result for CertificationByFaceIDActivityStep2. On
 * success it closes the progress dialog, posts an authenticated AuthStatusEvent on the default
 * EventBus and then shows the completion dialog. On error it closes the dialog and toasts the
 * server's message.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.common.event.AuthStatusEvent;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.AuthIdCardOutput;

import org.greenrobot.eventbus.EventBus;

/**
 *  人脸 认证 callback
 */
class FaceIdAuthCallback extends RequestCallback<AuthIdCardOutput> {

	final CertificationByFaceIDActivityStep2	activity;

	FaceIdAuthCallback(CertificationByFaceIDActivityStep2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result, boolean maybeExpired) {
		// The untyped result is cast to AuthIdCardOutput, so a result of any other type throws
		// ClassCastException here.
		onAuthSuccess((AuthIdCardOutput) result, maybeExpired);
	}

	public void onAuthSuccess(AuthIdCardOutput output, boolean maybeExpired) {
		activity.dismissProgressDialog();
		EventBus.getDefault().post(new AuthStatusEvent(true));
		activity.showCompletedDialog();
	}

	@Override
	public void onError(RequestError requestError) {
		activity.dismissProgressDialog();
		DialogUtilsLib.showShortToast(activity.context, requestError.getErrorMsg());
	}
}
