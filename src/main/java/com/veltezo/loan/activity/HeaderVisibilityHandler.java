/*
 * Receives the magic-scroll flag that the page sends through the script injected by
 * ActivityWebViewClient after each load.
 */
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
    public void onMagicLoaded(final String value) {
        // Interface calls arrive off the UI thread, so view work is posted to it. With value "1",
        // the view becomes refreshable, needRefresh becomes false and the header is hidden. With
        // "0", refreshable is false and needRefresh is true.
        this.activity.runOnUiThread(() -> {
            final int supportMagicScroll = CommonUtils.getInteger(value, 0);
            this.activity.setRefreshable(supportMagicScroll != 0);
            this.activity.needRefresh = (supportMagicScroll == 0);
            if (supportMagicScroll != 0) {
                this.activity.refreshView.hideHeaderlayout();
            }
        });
    }
}
