/*
 * Handles a tap on a loan value option in ProductsActivity. It highlights the tapped position,
 * stores the matching entry of amountList as loanAmount, and calls fillFees to refresh the fees.
 */
package com.veltezo.loan.activity;

import android.view.View;

import com.veltezo.loan.adapter.ProductsAdapter;
import com.veltezo.loan.library.view.OnItemClickListener;

/**
 * Click listener for loan value options.
 */
class ProductsValueItemListener implements OnItemClickListener {

    final ProductsActivity activity;

    private ProductsAdapter adapter;

    public ProductsValueItemListener(ProductsActivity productsActivity, ProductsAdapter productsAdapter) {
        activity = productsActivity;
        adapter = productsAdapter;
    }

    @Override
    public void onItemClick(View parent, View view, int position) {
        // The tap is ignored if the adapter is missing or has no product at the position, or if
        // amountList is null or has no entry at that index.
        if (adapter == null || adapter.getProduct(position) == null ||
                activity.amountList == null || activity.amountList.size() <= position) {
            return;
        }

        adapter.setSelectedIndex(position);
        activity.loanAmount = activity.amountList.get(position);
        activity.fillFees();
    }
}
