package com.veltezo.loan.adapter;

import android.view.View;

/** listener when item of coupon list view is clicked
 */
class CouponItemClickListener implements View.OnClickListener {

    /**
     * Expands the clicked coupon row and collapses any other.
     */
    final CouponListAdapter adapter;
    final int position;

    /**
     * constructor
     *
     * @param adapter  adapter of list view
     * @param position position which is clicked
     */
    CouponItemClickListener(CouponListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Clicking the expanded row collapses it to -1 (none). Any other row becomes the single
        // expanded one.
        adapter.selectedPosition = adapter.selectedPosition == position ? -1 : position;
        adapter.notifyDataSetChanged();
    }
}
