package com.veltezo.loan.adapter;

/**
 * listener to listen coupon is selected or not
 */
public interface OnItemCheckedListener {

    /**
     * on coupon selected
     * @param position position selected
     */
    void onItemChecked(int position);
}
