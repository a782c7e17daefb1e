/*
 * Applies the secondary home data: the person count on the normal view and, when enabled, the
 * floating view with its redirect target. The success path ends the pull-to-refresh. onError only
 * sets the count to 0 and leaves refresh and the float view untouched.
 */
package com.veltezo.loan.fragment;

import android.text.TextUtils;
import android.view.View;

import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.model.response.HomeLayoutOtherDataOutput;

class HomeOtherDataCallback extends RequestCallback<HomeLayoutOtherDataOutput> {
    final HomePageFragment fragment;

    HomeOtherDataCallback(HomePageFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object, boolean isCacheData) {
        this.handleOtherData(((HomeLayoutOtherDataOutput) object), isCacheData);
    }

    public void handleOtherData(HomeLayoutOtherDataOutput homeLayoutOtherDataOutput, boolean isCacheData) {
        this.fragment.refreshView.onRefreshComplete();
        if (homeLayoutOtherDataOutput != null) {
            // Any failure to parse personNumber, such as null, "12a" or a value beyond int range,
            // falls back to a count of 0; "12" shows 12.
            try {
                this.fragment.normalView.setCount(Integer.valueOf(homeLayoutOtherDataOutput.personNumber));
            } catch (Exception e) {
                this.fragment.normalView.setCount(0);
            }

            // The float is shown only when driftInfo exists, enable is exactly "1" and the
            // fragment's isVisible is true. In any other case this method does not hide a float
            // that is already showing.
            if (homeLayoutOtherDataOutput.driftInfo != null && TextUtils.equals(homeLayoutOtherDataOutput.driftInfo
                    .enable, "1") && this.fragment.isVisible) {
                this.fragment.floatEnabled = true;
                this.fragment.floatView.setVisibility(View.VISIBLE);
                this.fragment.floatView.setShiftViewInfo(homeLayoutOtherDataOutput.driftInfo.activityUrl);
                // HomeFloatViewClickListener routes to this URL when the float view is tapped.
                this.fragment.floatRedirectUrl = homeLayoutOtherDataOutput.driftInfo.redirectUrl;
            }
        }
    }

    @Override
    public void onError(RequestError error) {
        this.fragment.normalView.setCount(0);
    }
}
