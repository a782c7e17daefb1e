/*
 * Loads the product options response into ProductsActivity. The first day list and the first value
 * list go into the two adapters and the activity's lists, and the fee list is stored. The first
 * option of each is then selected before activity.fillFees computes the shown fees. If fee formula
 * descriptions are present, their texts are gathered into a FeesFormulaDialog.
 * ProductsDaysItemListener and ProductsValueItemListener later change loanCycle and loanAmount
 * from these same lists.
 */
package com.veltezo.loan.activity;

import android.view.View;

import com.veltezo.loan.R;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.FeeDetailDescOutPut;
import com.veltezo.loan.model.response.ProductsOutput;
import com.veltezo.loan.view.FeesFormulaDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback for get products information.
 */
class ProductsCallback extends RequestCallback<ProductsOutput> {

    final ProductsActivity activity;

    ProductsCallback(ProductsActivity productsActivity) {
        activity = productsActivity;
    }

    @Override
    public void onSuccess(Object resData, boolean isCacheData) {
        showProducts((ProductsOutput) resData, isCacheData);

    }

    public void showProducts(ProductsOutput result, boolean isCache) {
        activity.dismissProgressDialog();

        // The response is rejected unless the first day list and the first value list are
        // non-empty and fees has at least days times values entries. For example, 3 cycles and 4
        // amounts need at least 12 fees. A rejected response has already dismissed the progress
        // dialog and leaves the error view and every list unchanged.
        if (result == null || result.loanDays == null || result.loanDays.isEmpty()
                || result.loanDays.get(0).days == null || result.loanDays.get(0).days.isEmpty()
                || result.loanValues == null || result.loanValues.isEmpty()
                || result.loanValues.get(0).loanValue == null || result.loanValues.get(0).loanValue.isEmpty()
                || result.fees == null || result.fees.isEmpty()
                || result.fees.size() < result.loanDays.get(0).days.size() * result.loanValues.get(0).loanValue.size()) {
            return;
        }
        activity.errorView.setVisibility(View.GONE);

        activity.cycleAdapter.setProducts(result.loanDays.get(0).days, activity.getString(R.string.day));
        activity.amountAdapter.setProducts(result.loanValues.get(0).loanValue, activity.getString(R.string.yuan));
        activity.feesList = result.fees;
        activity.cycleList = result.loanDays.get(0).days;
        activity.amountList = result.loanValues.get(0).loanValue;

        // Selecting index 0 in both adapters and storing the matching cycle and amount gives
        // fillFees a valid pair before the user taps anything.
        activity.cycleAdapter.setSelectedIndex(0);
        activity.loanCycle = activity.cycleList.get(0);
        if (activity.amountList.size() > 1) {
            activity.amountAdapter.setSelectedIndex(0);
            activity.loanAmount = activity.amountList.get(0);
        } else {
            activity.amountAdapter.setSelectedIndex(0);
            activity.loanAmount = activity.amountList.get(0);
        }
        activity.fillFees();

        // Without descriptions, any earlier feesDialog stays in place.
        if (result.feeDetailDescrption != null) {
            List<String> desc = new ArrayList<String>();
            for (FeeDetailDescOutPut entity : result.feeDetailDescrption) {
                desc.add(entity.formulaDesc);
            }
            activity.feesDialog = new FeesFormulaDialog(activity.context, activity.context.getString(R.string.fee_help_button_a11), desc);
        }
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissProgressDialog();
        activity.errorView.setVisibility(View.VISIBLE);
        activity.errorView.networkErrorOrNot(error.getErrorCode());
    }
}
