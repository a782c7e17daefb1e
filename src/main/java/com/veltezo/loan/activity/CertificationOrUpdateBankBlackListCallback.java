/*
 * Handles the reply to the blacklist check on the bank card screen. In the cases that move on, it
 * reports the bank step as done with a toast and an AuthStatusEvent carrying true, opens the face
 * ID screen and finishes this activity.
 */
package com.veltezo.loan.activity;

import android.content.Intent;
import android.widget.Toast;

import com.veltezo.loan.R;
import com.veltezo.loan.common.event.AuthStatusEvent;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.BlackListOutput;

import org.greenrobot.eventbus.EventBus;

class CertificationOrUpdateBankBlackListCallback extends RequestCallback<BlackListOutput> {
    final CertificationOrUpdateBankActivity activity;

    CertificationOrUpdateBankBlackListCallback(CertificationOrUpdateBankActivity certificationOrUpdateBankActivity) {
        this.activity = certificationOrUpdateBankActivity;
    }

    @Override
    public void onSuccess(Object obj, boolean isCache) {
        handleBlackList((BlackListOutput) obj, isCache);
    }

    public void handleBlackList(BlackListOutput blacklist, boolean isCache) {
        this.activity.dismissProgressDialog();
        // A null reply only hides the progress dialog and leaves the user on this screen.
        if (blacklist != null) {
            Toast.makeText(this.activity, this.activity.getString(R.string.bank_auth_success), Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new AuthStatusEvent(true));
            Intent i = new Intent(this.activity.context, CertificationByFaceIDActivity.class);
            // The reply's isGray flag is forwarded to the face ID screen as is_grey.
            i.putExtra("is_grey", blacklist.isGray);
            this.activity.startActivity(i);
            this.activity.finish();
        }
    }

    @Override
    public void onError(RequestError requestError) {
        this.activity.dismissProgressDialog();
        Toast.makeText(this.activity, this.activity.getString(R.string.bank_auth_success), Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new AuthStatusEvent(true));
        Intent i = new Intent(this.activity.context, CertificationByFaceIDActivity.class);
        i.putExtra("is_grey", false);
        this.activity.startActivity(i);
        this.activity.finish();
    }
}
