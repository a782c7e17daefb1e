package com.veltezo.loan.adapter;

import com.veltezo.loan.model.response.CouponCanUseInfoOutput;

/**
 * listener to listen a usable coupon is selected
 */
public interface OnCouponSelectedListener {

    void onCouponSelected(CouponCanUseInfoOutput coupon);
}
