/*
 * Handles a tap on a cycle option in ProductsActivity. It highlights the tapped position, stores
 * the matching entry of cycleList as loanCycle, and calls fillFees to refresh the fees.
 */
package com.veltezo.loan.activity;

import android.view.View;

import com.veltezo.loan.adapter.ProductsAdapter;
import com.veltezo.loan.library.view.OnItemClickListener;

/**
 * Click listener for cycle options.
 */
class ProductsDaysItemListener implements OnItemClickListener {

    final ProductsActivity activity;

    private ProductsAdapter adapter;

    public ProductsDaysItemListener(ProductsActivity productsActivity, ProductsAdapter productsAdapter) {
        activity = productsActivity;
        adapter = productsAdapter;
    }

    @Override
    public void onItemClick(View parent, View view, int position) {
        // The tap is ignored if the adapter is missing or has no product at the position, or if
        // cycleList is null or has no entry at that index. For example, position 3 needs at least
        // 4 cycles.
        if (adapter == null || adapter.getProduct(position) == null ||
                activity.cycleList == null || activity.cycleList.size() <= position) {
            return;
        }

        adapter.setSelectedIndex(position);
        activity.loanCycle = activity.cycleList.get(position);
        activity.fillFees();
    }
}
