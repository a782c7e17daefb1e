/*
 * Handles a tap on a renewal cycle option. After the bounds check it stores the position in
 * activity.selectedIndex, highlights it and calls selectCycle. RepayAndRenewInfoCallback reapplies
 * this stored index when the order reloads.
 */
package com.veltezo.loan.activity;

import android.view.View;

import com.veltezo.loan.adapter.ProductsAdapter;
import com.veltezo.loan.library.view.OnItemClickListener;

/**
 * Click listener for cycle options.
 */
class RepayAndRenewItemListener implements OnItemClickListener {

    final RepayAndRenewActivity activity;

    private ProductsAdapter adapter;

    public RepayAndRenewItemListener(RepayAndRenewActivity repayAndRenewActivity, ProductsAdapter productsAdapter) {
        activity = repayAndRenewActivity;
        adapter = productsAdapter;
    }

    @Override
    public void onItemClick(View parent, View view, int position) {
        // The tap is ignored if the adapter has no product at the position or cycleOptions is null
        // or has no entry at that index.
        if (adapter == null || adapter.getProduct(position) == null ||
                activity.cycleOptions == null || activity.cycleOptions.size() <= position) {
            return;
        }

        activity.selectedIndex = position;
        adapter.setSelectedIndex(activity.selectedIndex);
        activity.selectCycle(position);
    }
}
