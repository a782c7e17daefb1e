package com.veltezo.loan.activity;

import android.os.Message;

import com.veltezo.loan.library.common.WeakHandler;

class HomeHandler
        extends WeakHandler<HomeActivity> {
    HomeHandler(HomeActivity paramHomeActivity) {
        super(paramHomeActivity);
    }

    @Override
    public void onMessage(HomeActivity paramHomeActivity, Message paramMessage) {
        switch (paramMessage.what) {
            case 1:
                if (!paramHomeActivity.locationFinished) {
                    paramHomeActivity.locationFinished = true;
                    paramHomeActivity.finishLocation();
                }
                break;
            default:
                break;
        }
    }
}
