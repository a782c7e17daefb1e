/*
 * Maps the string keys "0" through "6" to button labels for LoanDetailActivity. The labels are
 * read from application string resources when the map is built.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.R;
import com.veltezo.loan.TNApplication;

import java.util.HashMap;

class LoanDetailButtonTextMap
        extends HashMap<String, String> {
    final LoanDetailActivity activity;

    LoanDetailButtonTextMap(LoanDetailActivity activity) {
        this.activity = activity;
        put("0", TNApplication.getInstance().getString(R.string.loan_btn_cancel));
        put("1", TNApplication.getInstance().getString(R.string.to_sign));
        put("2", TNApplication.getInstance().getString(R.string.loan_btn_back_home));
        put("3", TNApplication.getInstance().getString(R.string.loan_btn_repay));
        put("4", TNApplication.getInstance().getString(R.string.transfer_title));
        // Keys "3" and "6" share the same repay label. Looking up any other key returns null, as
        // with any HashMap.
        put("5", TNApplication.getInstance().getString(R.string.loan_btn_borrow_again));
        put("6", TNApplication.getInstance().getString(R.string.loan_btn_repay));
    }
}
