/*
 * When triggered, opens MyLoanActivity and finishes OverdueRepayActivity, so going back from the
 * loan list does not return to the overdue page.
 */
package com.veltezo.loan.activity;

import android.content.Intent;

import com.veltezo.loan.view.VoidCallback;

class OverdueRepayToMyLoanListener implements VoidCallback {

    final OverdueRepayActivity activity;

    OverdueRepayToMyLoanListener(OverdueRepayActivity overdueRepayActivity) {
        activity = overdueRepayActivity;
    }

    @Override
    public void onTrigger() {
        Intent intent = new Intent();
        intent.setClass(activity.context, MyLoanActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
