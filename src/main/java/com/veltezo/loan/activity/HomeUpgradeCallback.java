/*
 * Dismisses HomeActivity's progress dialog for the upgrade check. On success it passes the
 * UpgradeDataOutput to the activity's handleUpgradeData; an error shows nothing further.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.UpgradeDataOutput;

class HomeUpgradeCallback
        extends RequestCallback<UpgradeDataOutput> {
    final HomeActivity activity;

    HomeUpgradeCallback(HomeActivity activity) {
        this.activity = activity;
    }

    public void handleUpgradeData(UpgradeDataOutput upgradeDataOutput, boolean isCache) {
        activity.dismissProgressDialog();
        // The response is forwarded as received, possibly null, with no check made here. isCache
        // is ignored.
        activity.handleUpgradeData(upgradeDataOutput);
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object data, boolean isCache) {
        handleUpgradeData((UpgradeDataOutput) data, isCache);
    }
}
