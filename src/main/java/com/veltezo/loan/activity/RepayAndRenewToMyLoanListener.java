/*
 * When triggered, opens MyLoanActivity and finishes RepayAndRenewActivity, so going back from the
 * loan list does not return to the renewal page.
 */
package com.veltezo.loan.activity;

import android.content.Intent;

import com.veltezo.loan.view.VoidCallback;

class RepayAndRenewToMyLoanListener implements VoidCallback {

    final RepayAndRenewActivity activity;

    RepayAndRenewToMyLoanListener(RepayAndRenewActivity repayAndRenewActivity) {
        activity = repayAndRenewActivity;
    }

    @Override
    public void onTrigger() {
        Intent intent = new Intent();
        intent.setClass(activity.context, MyLoanActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
