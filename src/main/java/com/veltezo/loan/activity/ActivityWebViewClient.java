/*
 * Drives page loading in the activity's pull-to-refresh web view. Navigations are first offered to
 * the app router; unrouted ones are decoded and either turned into JavaScript bridge calls or
 * loaded normally. After each page finishes, it injects two probe scripts and the bridge script,
 * then sends any startup messages queued for the bridge. Both finished and failed loads end the
 * pull-to-refresh spinner. A web view that is not the internal pull-to-refresh type has every
 * navigation reported as handled, so nothing loads in it.
 */
package com.veltezo.loan.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.veltezo.loan.library.common.utils.LogUtils;
import com.veltezo.loan.library.jsbridge.BridgeMessage;
import com.veltezo.loan.library.jsbridge.JsBridgeUtil;
import com.veltezo.loan.navigation.UrlRouter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Iterator;

class ActivityWebViewClient extends WebViewClient
{
    final WebViewActivity activity;
    
    ActivityWebViewClient(final WebViewActivity activity) {
        super();
        this.activity = activity;
    }
    
    /**
     * Returns true, so the WebView does not load the URL, unless the URL reaches the default
     * branch. Routed URLs and both bridge schemes are consumed here.
     */
    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, String url) {
        LogUtils.d(WebViewActivity.TAG, "The override url is { " + url + " }");
        boolean handled = true;
        if (webView instanceof PullToRefreshWebView.InternalWebViewSDK9) {
            final PullToRefreshWebView.InternalWebViewSDK9 internalWebViewSDK9 = (PullToRefreshWebView.InternalWebViewSDK9)webView;
            final Uri uri = Uri.parse(url);
            // urls handled by the app router are not loaded in the web view
            if (!UrlRouter.route(this.activity, uri, null, false)) {
                String decodedUrl = url;
                // Decoding comes before the prefix tests so a percent-encoded link such as
                // tuniubridge%3A%2F%2F still matches. The decoded form is also what reaches the
                // default handler. If decoding fails, url keeps its raw value, because decodedUrl
                // was seeded with it.
                try {
                    decodedUrl = URLDecoder.decode(url, "UTF-8");
                    url = decodedUrl;
                }
                catch (UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                    url = decodedUrl;
                }
                if (url.startsWith("tuniubridge://return/")) {
                    internalWebViewSDK9.handlerReturnData(url);
                }
                else if (url.startsWith("tuniubridge://")) {
                    internalWebViewSDK9.flushMessageQueue();
                }
                else {
                    // The default WebViewClient returns false, so ordinary pages load in place.
                    handled = super.shouldOverrideUrlLoading(webView, url);
                }
            }
        }
        return handled;
    }
    
    @Override
    public void onPageStarted(final WebView webView, final String url, final Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
    }
    
    @Override
    public void onPageFinished(final WebView webView, final String url) {
        super.onPageFinished(webView, url);
        this.activity.updateTitle(webView.getTitle(), null);
        if (webView instanceof PullToRefreshWebView.InternalWebViewSDK9) {
            final PullToRefreshWebView.InternalWebViewSDK9 internalWebViewSDK9 = (PullToRefreshWebView.InternalWebViewSDK9)webView;
            this.activity.refreshView.onRefreshComplete();
            webView.loadUrl("javascript:if(window.multiPicture){window.multiPicture.onMultiPictureReceived(document.getElementById('multiPictureDataSource').value)};");
            // Set to true before the magic-scroll probe runs, so
            // HeaderVisibilityHandler.onMagicLoaded can turn it back off when the page reports
            // support.
            this.activity.needRefresh = true;
            webView.loadUrl("javascript:if(window.magic_scroll){window.magic_scroll.onMagicLoaded(document.getElementById('support_magic_scroll').value)};");
            // The bridge script is loaded only after the page finishes. Startup messages are sent
            // after it and then cleared, so they are not sent again on the next page load.
            JsBridgeUtil.loadLocalJs(webView, "WebViewJavascriptBridge.js");
            if (internalWebViewSDK9.getmStartupMessage() != null) {
                final Iterator<BridgeMessage> iterator = internalWebViewSDK9.getmStartupMessage().iterator();
                while (iterator.hasNext()) {
                    internalWebViewSDK9.dispatchMessage(iterator.next());
                }
                internalWebViewSDK9.setmStartupMessage(null);
            }
        }
    }
    
    @Override
    public void onReceivedError(final WebView webView, final int errorCode, final String description, final String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // A failed load closes the progress dialog and the spinner; otherwise both would stay up
        // with no finished page to dismiss them.
        this.activity.dismissProgressDialog();
        this.activity.refreshView.onRefreshComplete();
    }
}
