/*
 * Handles the reply to the bank card submission; on failure it hides the progress dialog, shows
 * the server's message and keeps the screen open.
 */
package com.veltezo.loan.activity;

import android.widget.Toast;

import com.veltezo.loan.R;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;

class CertificationOrUpdateBankSubmitCallback extends RequestCallback<Object> {
    final CertificationOrUpdateBankActivity activity;

    CertificationOrUpdateBankSubmitCallback(CertificationOrUpdateBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj, boolean isCache) {
        this.activity.dismissProgressDialog();
        // In the auth flow, success leads to checkBlackList, and this callback neither toasts nor
        // finishes. Outside the auth flow, an update toast is shown and the screen closes at once.
        if (this.activity.isFromAuth) {
            this.activity.checkBlackList();
            return;
        }
        Toast.makeText(this.activity, this.activity.getString(R.string.bank_update_success), Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }

    @Override
    public void onError(RequestError requestError) {
        this.activity.dismissProgressDialog();
        DialogUtilsLib.showShortToast(this.activity.context, requestError.getErrorMessage());
    }
}
