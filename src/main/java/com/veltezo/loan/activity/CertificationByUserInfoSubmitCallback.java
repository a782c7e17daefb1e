/*
 * Handles the reply to the user-info submission. Success shows a toast, posts an AuthStatusEvent
 * carrying true, opens the bank card screen and closes this one. Failure shows the server's
 * message and leaves the form open for another attempt.
 */
package com.veltezo.loan.activity;

import android.content.Intent;

import com.veltezo.loan.R;
import com.veltezo.loan.common.event.AuthStatusEvent;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;

import org.greenrobot.eventbus.EventBus;

class CertificationByUserInfoSubmitCallback extends RequestCallback<Object> {
    final CertificationByUserInfoActivity activity;

    CertificationByUserInfoSubmitCallback(CertificationByUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj, boolean isCache) {
        this.activity.dismissProgressDialog();
        DialogUtilsLib.showShortToast(this.activity.context, this.activity.getString(R.string.user_info_submit_success));
        EventBus.getDefault().post(new AuthStatusEvent(true));
        Intent intent = new Intent(this.activity.context, CertificationOrUpdateBankActivity.class);
        // Starts the bank card screen with is_from_auth set to true.
        intent.putExtra("is_from_auth", true);
        this.activity.startActivity(intent);
        // Finishing after startActivity removes this form from the back stack, so Back from the
        // bank screen does not return to it.
        this.activity.finish();
    }

    @Override
    public void onError(RequestError requestError) {
        this.activity.dismissProgressDialog();
        DialogUtilsLib.showShortToast(this.activity.context, requestError.getErrorMessage());
    }
}
