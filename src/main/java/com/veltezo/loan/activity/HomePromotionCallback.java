package com.veltezo.loan.activity;

import android.content.Intent;
import android.os.Bundle;

import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.PromotionOutput;

class HomePromotionCallback
        extends RequestCallback<PromotionOutput> {
    final HomeActivity activity;

    HomePromotionCallback(HomeActivity paramHomeActivity) {
        activity = paramHomeActivity;
    }

    public void handlePromotion(PromotionOutput paramPromotionOutput, boolean paramBoolean) {
        if ((paramPromotionOutput != null) && (paramPromotionOutput.coupons != null) && (!paramPromotionOutput.coupons.isEmpty())) {
            Intent localIntent = new Intent();
            Bundle localBundle = new Bundle();
            localBundle.putSerializable("promotion_info", paramPromotionOutput);
            localIntent.putExtras(localBundle);
            localIntent.setClass(activity.context, PromotionListActivity.class);
            activity.startActivity(localIntent);
        }
    }

    @Override
    public void onError(RequestError paramRequestError) {
    }

    @Override
    public void onSuccess(Object paramObject, boolean paramBoolean) {
        handlePromotion((PromotionOutput) paramObject, paramBoolean);
    }
}
