/*
 * Handles the confirm and cancel buttons of LoanDetailActivity's alert dialog. Confirming starts
 * the order cancellation before the dialog is dismissed; cancelling only dismisses it.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.view.CompletionListener;

class LoanDetailDialogCallback
        implements CompletionListener {
    final LoanDetailActivity activity;

    LoanDetailDialogCallback(LoanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.alertDialog.dismiss();
    }

    @Override
    public void onComplete() {
        activity.cancelOrder();
        activity.alertDialog.dismiss();
    }
}
