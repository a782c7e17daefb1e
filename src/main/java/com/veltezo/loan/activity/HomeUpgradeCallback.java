package com.veltezo.loan.activity;

import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.UpgradeDataOutput;

class HomeUpgradeCallback
        extends RequestCallback<UpgradeDataOutput> {
    final HomeActivity activity;

    HomeUpgradeCallback(HomeActivity paramHomeActivity) {
        activity = paramHomeActivity;
    }

    public void handleUpgradeData(UpgradeDataOutput paramUpgradeDataOutput, boolean paramBoolean) {
        activity.dismissProgressDialog();
        activity.handleUpgradeData(paramUpgradeDataOutput);
    }

    @Override
    public void onError(RequestError paramRequestError) {
        activity.dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object paramObject, boolean paramBoolean) {
        handleUpgradeData((UpgradeDataOutput) paramObject, paramBoolean);
    }
}
