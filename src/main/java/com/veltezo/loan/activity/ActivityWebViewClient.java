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
    
    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, String s) {
        LogUtils.d(WebViewActivity.TAG, "The override url is { " + s + " }");
        boolean b = true;
        if (webView instanceof PullToRefreshWebView.InternalWebViewSDK9) {
            final PullToRefreshWebView.InternalWebViewSDK9 internalWebViewSDK9 = (PullToRefreshWebView.InternalWebViewSDK9)webView;
            final Uri parse = Uri.parse(s);
            // urls handled by the app router are not loaded in the web view
            if (!UrlRouter.route(this.activity, parse, null, false)) {
                String decode = s;
                try {
                    decode = URLDecoder.decode(s, "UTF-8");
                    s = decode;
                }
                catch (UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                    s = decode;
                }
                if (s.startsWith("tuniubridge://return/")) {
                    internalWebViewSDK9.handlerReturnData(s);
                }
                else if (s.startsWith("tuniubridge://")) {
                    internalWebViewSDK9.flushMessageQueue();
                }
                else {
                    b = super.shouldOverrideUrlLoading(webView, s);
                }
            }
        }
        return b;
    }
    
    @Override
    public void onPageStarted(final WebView webView, final String s, final Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
    }
    
    @Override
    public void onPageFinished(final WebView webView, final String s) {
        super.onPageFinished(webView, s);
        this.activity.updateTitle(webView.getTitle(), null);
        if (webView instanceof PullToRefreshWebView.InternalWebViewSDK9) {
            final PullToRefreshWebView.InternalWebViewSDK9 internalWebViewSDK9 = (PullToRefreshWebView.InternalWebViewSDK9)webView;
            this.activity.refreshView.onRefreshComplete();
            webView.loadUrl("javascript:if(window.multiPicture){window.multiPicture.onMultiPictureReceived(document.getElementById('multiPictureDataSource').value)};");
            this.activity.needRefresh = true;
            webView.loadUrl("javascript:if(window.magic_scroll){window.magic_scroll.onMagicLoaded(document.getElementById('support_magic_scroll').value)};");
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
        this.activity.dismissProgressDialog();
        this.activity.refreshView.onRefreshComplete();
    }
}
