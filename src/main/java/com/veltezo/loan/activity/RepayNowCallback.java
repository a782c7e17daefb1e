/*
 * Ends RepayNowActivity after a repayment request. A non-null response sets RESULT_OK and
 * finishes, so a caller that started the page for a result receives it. A failure shows the error
 * message as a toast and keeps the page open.
 */
package com.veltezo.loan.activity;

import android.app.Activity;

import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.RepayOutput;

/**
 * Callback for repay request.
 */
class RepayNowCallback extends RequestCallback<RepayOutput> {

    final RepayNowActivity activity;

    RepayNowCallback(RepayNowActivity repayNowActivity) {
        activity = repayNowActivity;
    }

    @Override
    public void onSuccess(Object resData, boolean isCacheData) {
        onRepaySuccess((RepayOutput) resData, isCacheData);
    }

    public void onRepaySuccess(RepayOutput result, boolean isCache) {
        activity.dismissProgressDialog();

        // A null response only dismisses the dialog, leaving the page open with no result set.
        if (result != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissProgressDialog();
        DialogUtilsLib.showShortToast(activity.context, error.getErrorMsg());
    }
}
