package com.veltezo.loan.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 费用明细弹框
 */
public class ComplexFeesDialog {
    private Context context;
    private String title;
    /**
     * 明细下方的提示
     */
    String hint = "";

    public ComplexFeesDialog(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public void showDialog(String fastCreditAuditFee, String accountManageFee, String interest, String promotion,
            String totalFee) {
        new AlertDialog.Builder(context).setTitle(title)
                .setMessage(String.format("快速信审费：%s元\n账户管理费：%s元\n利息：%s元\n优惠：%s元\n合计：%s元%s",
                        fastCreditAuditFee, accountManageFee, interest, promotion, totalFee, hint))
                .setPositiveButton("我知道了", null).show();
    }
}
