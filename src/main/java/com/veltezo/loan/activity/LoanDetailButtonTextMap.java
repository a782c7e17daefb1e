package com.veltezo.loan.activity;

import com.veltezo.loan.TNApplication;

import java.util.HashMap;

class LoanDetailButtonTextMap
        extends HashMap<String, String> {
    final LoanDetailActivity activity;

    LoanDetailButtonTextMap(LoanDetailActivity paramLoanDetailActivity) {
        activity = paramLoanDetailActivity;
        put("0", TNApplication.getInstance().getString(2131230792));
        put("1", TNApplication.getInstance().getString(2131231107));
        put("2", TNApplication.getInstance().getString(2131230806));
        put("3", TNApplication.getInstance().getString(2131230855));
        put("4", TNApplication.getInstance().getString(2131231195));
        put("5", TNApplication.getInstance().getString(2131230805));
        put("6", TNApplication.getInstance().getString(2131230855));
    }
}
