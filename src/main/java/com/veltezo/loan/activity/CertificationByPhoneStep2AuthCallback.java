/*
 * Handles the server reply to the second phone-carrier authentication step for
 * CertificationByPhoneActivityStep2. Success and error both first dismiss the step's progress
 * dialog. On success, the reply's needMore flag picks the route. If it is true, the reply, ISP,
 * task id and unused-phone flag go to Step3. If it is false, a successful AuthStatusEvent is
 * posted, a toast is shown, and the step either closes or continues to
 * CertificationByUserInfoActivity. On error, the server's message is shown as a short toast.
 */
package com.veltezo.loan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.veltezo.loan.R;
import com.veltezo.loan.common.event.AuthStatusEvent;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.AuthenticatePhoneOutput;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 手机运营商认证-第二步回调
 */
class CertificationByPhoneStep2AuthCallback extends RequestCallback<AuthenticatePhoneOutput> {
    CertificationByPhoneStep2AuthCallback(CertificationByPhoneActivityStep2 step) {
        this.step = step;
    }

    @Override
    public void onSuccess(Object object, boolean cache) {
        // The cast assumes the request was made for AuthenticatePhoneOutput; any other reply type
        // throws ClassCastException here.
        AuthenticatePhoneOutput output = (AuthenticatePhoneOutput) object;
        handleAuthResult(output, cache);
    }

    public void handleAuthResult(AuthenticatePhoneOutput authenticatePhoneOutput, boolean isCache) {
        step.dismissPayProgressDialog();
        // A null reply only dismisses the dialog; the step screen stays open with no message.
        if (authenticatePhoneOutput != null) {
            if (authenticatePhoneOutput.needMore) {
                Intent intent = new Intent(step.context, CertificationByPhoneActivityStep3.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("phone_auth_step_two", authenticatePhoneOutput);
                // ISP is added only when non-empty, so Step3 sees either a real value or no extra
                // at all.
                if (!TextUtils.isEmpty(step.isp)) {
                    intent.putExtra("ISP", step.isp);
                }
                intent.putExtra("taskid", step.authOutput.taskId);
                intent.putExtra("is_phone_unused", step.isPhoneUnused);
                intent.putExtras(bundle);
                step.startActivity(intent);
                // Finishing removes Step2 from the back stack, so leaving Step3 does not land on
                // it again.
                step.finish();
            } else {
                EventBus.getDefault().post(new AuthStatusEvent(true));
                Toast.makeText(step, step.getString(R.string.auth_success), Toast.LENGTH_SHORT).show();
                // A phone marked unused ends the flow here; otherwise the user goes on to the
                // user-info certification.
                if (step.isPhoneUnused) {
                    step.finish();
                } else {
                    Intent intent = new Intent(step, CertificationByUserInfoActivity.class);
                    step.startActivity(intent);
                    step.finish();
                }
            }
        }
    }

    @Override
    public void onError(RequestError requestError) {
        step.dismissPayProgressDialog();
        DialogUtilsLib.showShortToast(step.context, requestError.getErrorMessage());
    }

    final CertificationByPhoneActivityStep2 step;
}
