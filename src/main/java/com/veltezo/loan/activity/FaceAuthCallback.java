/*
 * Handles the reply to the face-verification submission. The progress dialog is dismissed on both
 * paths, and an error shows the server message as a toast.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.common.event.AuthStatusEvent;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;

import org.greenrobot.eventbus.EventBus;

class FaceAuthCallback extends RequestCallback<Object>
{
    final CertificationByFaceIDActivity activity;
    
    FaceAuthCallback(final CertificationByFaceIDActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(final Object data, final boolean isCache) {
        this.activity.dismissProgressDialog();
        // A success with grey false only closes the progress dialog. Only when grey is true is
        // AuthStatusEvent(true) posted on the default EventBus and the completed dialog shown.
        if (this.activity.grey) {
            EventBus.getDefault().post(new AuthStatusEvent(true));
            this.activity.showCompletedDialog();
        }
    }
    
    @Override
    public void onError(final RequestError requestError) {
        this.activity.dismissProgressDialog();
        DialogUtilsLib.showShortToast(this.activity.context, requestError.getErrorMsg());
    }
}
