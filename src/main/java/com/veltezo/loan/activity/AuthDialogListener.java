/*
 * Handles the two buttons of SignLoanActivity's authentication prompt. Both dismiss the dialog.
 * Confirm also sends a tracking event and calls backToHomePage, which needs the activity's context
 * to be an Activity because of the cast.
 */
package com.veltezo.loan.activity;

import android.app.Activity;

import com.veltezo.loan.common.utils.Utils;
import com.veltezo.loan.library.common.utils.YouMengTracker;
import com.veltezo.loan.view.ProgressListener;

class AuthDialogListener implements ProgressListener
{
    final SignLoanActivity activity;
    
    AuthDialogListener(final SignLoanActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onConfirm() {
        this.activity.alertDialog.dismiss();
        YouMengTracker.getInstance().sendEventOneParam(this.activity.context, "loan_product_Authentication", "source", "\u501f\u6b3e-\u4ea7\u54c1-\u9a6c\u4e0a\u8ba4\u8bc1");
        Utils.backToHomePage((Activity)this.activity.context, 1);
    }
    
    @Override
    public void onCancel() {
        this.activity.alertDialog.dismiss();
    }
}
