/*
 * Opens MyLoanActivity and finishes SignLoanActivity, so pressing back from the loan list does not
 * return to the signing screen.
 */
package com.veltezo.loan.activity;

import android.content.Intent;

import com.veltezo.loan.view.VoidCallback;

class NavigateToMyLoanListener implements VoidCallback
{
    final SignLoanActivity activity;
    
    NavigateToMyLoanListener(final SignLoanActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onTrigger() {
        final Intent intent = new Intent();
        intent.setClass(this.activity.context, MyLoanActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
