/*
 * Handles the reply to the phone authentication request on the third phone step. On success it
 * hides the progress dialog, confirms with a toast, posts an AuthStatusEvent carrying true on the
 * default EventBus and leaves the step. On failure it hides the progress dialog and toasts the
 * server's error message, keeping the user on the screen.
 */
package com.veltezo.loan.activity;

import android.content.Intent;
import android.widget.Toast;

import com.veltezo.loan.R;
import com.veltezo.loan.common.event.AuthStatusEvent;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.AuthenticatePhoneOutput;

import org.greenrobot.eventbus.EventBus;

class CertificationByPhoneStep3AuthCallback extends RequestCallback<AuthenticatePhoneOutput> {
    final CertificationByPhoneActivityStep3 activity;

    CertificationByPhoneStep3AuthCallback(CertificationByPhoneActivityStep3 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj, boolean isCache) {
        handleAuthenticate((AuthenticatePhoneOutput) obj, isCache);
    }

    public void handleAuthenticate(AuthenticatePhoneOutput authenticatePhoneOutput, boolean isCache) {
        this.activity.dismissPayProgressDialog();
        Toast.makeText(this.activity, this.activity.getString(R.string.auth_success), Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new AuthStatusEvent(true));
        // When isPhoneUnused is set, the flow ends here; otherwise the user-info certification
        // screen opens next. Either way this activity finishes, so Back does not return to it.
        if (this.activity.isPhoneUnused) {
            this.activity.finish();
            return;
        }
        this.activity.startActivity(new Intent(this.activity, CertificationByUserInfoActivity.class));
        this.activity.finish();
    }

    @Override
    public void onError(RequestError error) {
        this.activity.dismissPayProgressDialog();
        DialogUtilsLib.showShortToast(this.activity.context, error.getErrorMessage());
    }
}
