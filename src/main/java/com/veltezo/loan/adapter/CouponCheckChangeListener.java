/*
 * Reports a coupon row's checkbox change to the adapter's listener, if one is set, using the
 * position fixed at bind time. isChecked is dropped, so checking and unchecking report alike.
 */
package com.veltezo.loan.adapter;

import android.widget.CompoundButton;

/**
 * listener to listen check box is clicked
 */
class CouponCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CouponListAdapter adapter;
    final int position;


    CouponCheckChangeListener(CouponListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (null != adapter.listener) {
            adapter.listener.onItemChecked(position);
        }
    }
}
