/*
 * Handles the step-two submit reply. Success re-enables submit, swaps the ID card layout for the
 * face layout, shows the activity's faceBitmap in the retake view and posts AuthStatusEvent(true).
 * Failure only closes the progress dialog and toasts the message, leaving the layout and submit
 * button as they were.
 */
package com.veltezo.loan.activity;

import android.view.View;

import com.veltezo.loan.common.event.AuthStatusEvent;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;

import org.greenrobot.eventbus.EventBus;

class Step2SubmitCallback extends RequestCallback<Object>
{
    final CertificationByFaceIDActivityStep2 activity;
    
    Step2SubmitCallback(final CertificationByFaceIDActivityStep2 activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(final Object data, final boolean isCache) {
        this.activity.dismissProgressDialog();
        this.activity.submitButton.setEnabled(true);
        this.activity.idCardLayout.setVisibility(View.GONE);
        this.activity.faceLayout.setVisibility(View.VISIBLE);
        this.activity.retakeView.setImageBitmap(this.activity.faceBitmap);
        EventBus.getDefault().post(new AuthStatusEvent(true));
    }
    
    @Override
    public void onError(final RequestError requestError) {
        this.activity.dismissProgressDialog();
        DialogUtilsLib.showShortToast(this.activity.context, requestError.getErrorMsg());
    }
}
