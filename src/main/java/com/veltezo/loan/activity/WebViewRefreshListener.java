package com.veltezo.loan.activity;

import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.veltezo.loan.library.common.utils.LogUtils;

/**
 * Handles pull-to-refresh on the web view. It reloads the page only when needRefresh is set;
 * otherwise it ends the refresh at once so the spinner does not stay up.
 */
class WebViewRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView>
{
    final WebViewActivity activity;
    
    WebViewRefreshListener(final WebViewActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onRefresh(final PullToRefreshBase<WebView> pullToRefreshBase) {
        final WebView webView = pullToRefreshBase.getRefreshableView();
        // needRefresh is false after a page reports magic-scroll support. A null web view also
        // takes the immediate-completion branch.
        if (webView != null && this.activity.needRefresh) {
            LogUtils.d(WebViewActivity.TAG, "The refresh advertise url: {}" + webView.getUrl());
            webView.reload();
        }
        else {
            this.activity.refreshView.onRefreshComplete();
        }
    }
}
