/*
 * Handles messages for HomeActivity. Only message code 1 does anything: it finishes the location
 * step once.
 */
package com.veltezo.loan.activity;

import android.os.Message;

import com.veltezo.loan.library.common.WeakHandler;

class HomeHandler
        extends WeakHandler<HomeActivity> {
    HomeHandler(HomeActivity activity) {
        super(activity);
    }

    @Override
    public void onMessage(HomeActivity activity, Message msg) {
        switch (msg.what) {
            case 1:
                // The locationFinished flag lets finishLocation run at most once. A repeated
                // message 1, or one that arrives after the flag was already set, is ignored.
                if (!activity.locationFinished) {
                    activity.locationFinished = true;
                    activity.finishLocation();
                }
                break;
            default:
                break;
        }
    }
}
