/*
 * Opens PromotionListActivity when the promotion response holds at least one coupon. The whole
 * response is passed as a serializable extra under the key promotion_info.
 */
package com.veltezo.loan.activity;

import android.content.Intent;
import android.os.Bundle;

import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.PromotionOutput;

/**
 * Callback for get promotion information of list.
 */
class ProductsPromotionCallback extends RequestCallback<PromotionOutput> {

    final ProductsActivity activity;

    ProductsPromotionCallback(ProductsActivity productsActivity) {
        activity = productsActivity;
    }

    @Override
    public void onSuccess(Object resData, boolean isCacheData) {
        openPromotionList((PromotionOutput) resData, isCacheData);

    }

    public void openPromotionList(PromotionOutput result, boolean isCache) {
        // A null response, a null coupon list or an empty coupon list opens nothing.
        if (result == null || result.coupons == null || result.coupons.isEmpty()) {
            return;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("promotion_info", result);

        intent.putExtras(bundle);
        intent.setClass(activity.context, PromotionListActivity.class);
        // No finish follows, so ProductsActivity stays beneath the promotion list.
        activity.startActivity(intent);
    }

    @Override
    public void onError(RequestError error) {

    }
}
