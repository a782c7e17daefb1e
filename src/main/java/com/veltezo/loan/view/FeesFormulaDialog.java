package com.veltezo.loan.view;

import android.app.AlertDialog;
import android.content.Context;

import com.veltezo.loan.adapter.FeesFormulaAdapter;

import java.util.Collections;
import java.util.List;

/**
 * 费用计算公式说明弹框
 */
public class FeesFormulaDialog {
    private AlertDialog dialog;

    public FeesFormulaDialog(Context context, String title, List<String> formulas) {
        FeesFormulaAdapter adapter = new FeesFormulaAdapter(context);
        adapter.setFormulas(formulas);
        dialog = new AlertDialog.Builder(context).setTitle(title).setAdapter(adapter, null)
                .setPositiveButton("我知道了", null).create();
    }

    public FeesFormulaDialog(Context context, String title, String formula) {
        this(context, title, Collections.singletonList(formula));
    }

    public void showDialog() {
        dialog.show();
    }
}
