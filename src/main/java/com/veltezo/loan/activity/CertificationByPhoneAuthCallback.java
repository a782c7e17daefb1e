/*
 * Handles the phone-authentication request result for CertificationByPhoneActivity. On success it
 * either forwards the response to a second verification step or reports success and leaves the
 * screen; on error it shows the server message. It reads the activity's context, ispName and
 * isPhoneUnused fields, so these must be set before the request completes.
 */
package com.veltezo.loan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.veltezo.loan.R;
import com.veltezo.loan.common.event.AuthStatusEvent;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.AuthenticatePhoneOutput;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机认证 callback
 *
 */

class CertificationByPhoneAuthCallback extends RequestCallback<AuthenticatePhoneOutput> {

	final CertificationByPhoneActivity activity;

	CertificationByPhoneAuthCallback(CertificationByPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result, boolean maybeExpired) {
		onPhoneAuthResult((AuthenticatePhoneOutput) result, maybeExpired);
	}

	public void onPhoneAuthResult(AuthenticatePhoneOutput output, boolean maybeExpired) {
		// The progress dialog is closed first, before the null check, so it also goes away when
		// the output is null.
		activity.dismissPayProgressDialog();
		if (output != null) {
			// When needMore is set, the whole response is passed serialized under
			// "phone_auth_step_two", together with the carrier name and the unused-phone flag, and
			// this screen finishes.
			if (output.needMore) {
				// 需要进一步验证，进入第二步
				Intent intent = new Intent(activity.context, CertificationByPhoneActivityStep2.class);
				Bundle bundle = new Bundle();
				intent.putExtra("ISP", activity.ispName);
				intent.putExtra("is_phone_unused", activity.isPhoneUnused);
				bundle.putSerializable("phone_auth_step_two", output);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				activity.finish();
			} else {
				Toast.makeText(activity, activity.getString(R.string.auth_success), Toast.LENGTH_SHORT).show();
				// Success is broadcast on the default EventBus before leaving. With isPhoneUnused
				// false the flow goes on to user info certification; otherwise the screen just
				// closes.
				EventBus.getDefault().post(new AuthStatusEvent(true));
				if (activity.isPhoneUnused) {
					activity.finish();
				} else {
					Intent intent = new Intent(activity, CertificationByUserInfoActivity.class);
					activity.startActivity(intent);
					activity.finish();
				}
			}
		}
	}

	@Override
	public void onError(RequestError requestError) {
		activity.dismissPayProgressDialog();
		DialogUtilsLib.showShortToast(activity.context, requestError.getErrorMsg());
	}
}
