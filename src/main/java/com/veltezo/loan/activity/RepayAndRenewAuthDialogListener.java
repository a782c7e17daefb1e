/*
 * Handles the two buttons of RepayAndRenewActivity's alert dialog, and both buttons dismiss it.
 * Confirm also sends the loan_product_Authentication tracker event with a source parameter. It
 * then calls Utils.backToHomePage with argument 1 on the context cast to Activity.
 */
package com.veltezo.loan.activity;

import android.app.Activity;

import com.veltezo.loan.common.utils.Utils;
import com.veltezo.loan.library.common.utils.YouMengTracker;
import com.veltezo.loan.view.ProgressListener;

class RepayAndRenewAuthDialogListener implements ProgressListener {

    final RepayAndRenewActivity activity;

    RepayAndRenewAuthDialogListener(RepayAndRenewActivity repayAndRenewActivity) {
        activity = repayAndRenewActivity;
    }

    @Override
    public void onConfirm() {
        activity.alertDialog.dismiss();
        YouMengTracker.getInstance().sendEventOneParam(activity.context, "loan_product_Authentication",
                "source", "\u501f\u6b3e-\u4ea7\u54c1-\u9a6c\u4e0a\u8ba4\u8bc1");
        Utils.backToHomePage((Activity) activity.context, 1);
    }

    @Override
    public void onCancel() {
        activity.alertDialog.dismiss();
    }
}
