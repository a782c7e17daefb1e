/*
 * Forwards the action callback to RepayAndRenewActivity.requestRenew, so triggering the action
 * starts the renew request.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.view.ActionCallback;

class RepayAndRenewActionListener implements ActionCallback {

    final RepayAndRenewActivity activity;

    RepayAndRenewActionListener(RepayAndRenewActivity repayAndRenewActivity) {
        activity = repayAndRenewActivity;
    }

    @Override
    public void onAction() {
        activity.requestRenew();
    }
}
