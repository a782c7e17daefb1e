/*
 * Opens PromotionListActivity when the promotion request returns at least one coupon. The whole
 * PromotionOutput is passed as the serializable extra "promotion_info". A null response, a null or
 * empty coupon list, and any request error all leave the home screen unchanged.
 */
package com.veltezo.loan.activity;

import android.content.Intent;
import android.os.Bundle;

import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.PromotionOutput;

class HomePromotionCallback
        extends RequestCallback<PromotionOutput> {
    final HomeActivity activity;

    HomePromotionCallback(HomeActivity activity) {
        this.activity = activity;
    }

    public void handlePromotion(PromotionOutput promotionOutput, boolean isCache) {
        if ((promotionOutput != null) && (promotionOutput.coupons != null) && (!promotionOutput.coupons.isEmpty())) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The receiving screen must read this same "promotion_info" key. PromotionOutput has
            // to be Serializable for putSerializable to accept it.
            bundle.putSerializable("promotion_info", promotionOutput);
            intent.putExtras(bundle);
            intent.setClass(activity.context, PromotionListActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onError(RequestError error) {
    }

    @Override
    public void onSuccess(Object data, boolean isCache) {
        handlePromotion((PromotionOutput) data, isCache);
    }
}
