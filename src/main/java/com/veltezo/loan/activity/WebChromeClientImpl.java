package com.veltezo.loan.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.library.common.utils.LogUtils;

class WebChromeClientImpl extends WebChromeClient
{
    final WebViewActivity activity;
    
    WebChromeClientImpl(final WebViewActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
        LogUtils.d(WebViewActivity.TAG, "{ From line {" + consoleMessage.lineNumber() + "}--" + consoleMessage.message() + "}");
        return true;
    }
    
    @Override
    public void onReceivedTitle(final WebView webView, final String s) {
        LogUtils.i(WebViewActivity.TAG, "VeltezoChromeClient onReceivedTitle + title is {" + s + "}");
        if (TextUtils.isEmpty(this.activity.title)) {
            final TextView textView = (TextView)this.activity.findViewById(R.id.tv_header_title);
            if (textView != null) {
                textView.setText(s);
            }
        }
        this.activity.updateTitle(s, null);
        super.onReceivedTitle(webView, s);
    }
    
    @Override
    public void onProgressChanged(final WebView webView, final int n) {
        if (this.activity.progressBar != null) {
            int visibility;
            if (n >= 100) {
                visibility = View.GONE;
            }
            else {
                visibility = View.VISIBLE;
            }
            this.activity.progressBar.setVisibility(visibility);
            this.activity.progressBar.setProgress(n);
        }
        super.onProgressChanged(webView, n);
    }
}
