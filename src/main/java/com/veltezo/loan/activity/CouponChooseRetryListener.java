/*
 * Reloads the usable coupons on CouponChooseActivity when the callback fires, whatever boolean
 * result it receives.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.view.BooleanCallback;

class CouponChooseRetryListener
        implements BooleanCallback {
    final CouponChooseActivity activity;

    CouponChooseRetryListener(CouponChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        activity.loadCanUseCoupons();
    }
}
