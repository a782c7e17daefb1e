package com.veltezo.loan.activity;

import com.veltezo.loan.view.ConfirmDialogListener;

class LoanDetailDialogCallback
        implements ConfirmDialogListener {
    final LoanDetailActivity activity;

    LoanDetailDialogCallback(LoanDetailActivity paramLoanDetailActivity) {
        activity = paramLoanDetailActivity;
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
