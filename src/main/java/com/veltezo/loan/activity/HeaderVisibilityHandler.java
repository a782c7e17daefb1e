package com.veltezo.loan.activity;

import android.webkit.JavascriptInterface;

import com.veltezo.loan.library.common.utils.CommonUtils;

final class HeaderVisibilityHandler
{
    final WebViewActivity activity;
    
    HeaderVisibilityHandler(final WebViewActivity activity) {
        super();
        this.activity = activity;
    }
    
    @JavascriptInterface
    public void onMagicLoaded(final String s) {
        this.activity.runOnUiThread(() -> {
            final int integer = CommonUtils.getInteger(s, 0);
            this.activity.setRefreshable(integer != 0);
            this.activity.needRefresh = (integer == 0);
            if (integer != 0) {
                this.activity.refreshView.hideHeaderlayout();
            }
        });
    }
}
