package com.veltezo.loan.view;

import android.content.Context;

/**
 * 借款详情的费用明细弹框，逾期时提示滞纳金
 */
public class GlobalFeesDialog extends ComplexFeesDialog {

    public GlobalFeesDialog(Context context) {
        super(context, "费用明细");
    }

    public void showDialog(boolean showLateFee, String fastAuditFee, String accountFee, String interest,
            String promotion, String totalFee) {
        hint = showLateFee ? "\n\n已逾期，另需支付滞纳金" : "";
        showDialog(fastAuditFee, accountFee, interest, promotion, totalFee);
    }
}
