/*
 * Reports page state from the web view to WebViewActivity. Console messages go to the debug log,
 * received titles fill the header when the activity has no fixed title, and load progress drives
 * the progress bar.
 */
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
        // Returning true marks the console message as handled, so the WebView does not log it
        // itself.
        return true;
    }
    
    @Override
    public void onReceivedTitle(final WebView webView, final String title) {
        LogUtils.i(WebViewActivity.TAG, "VeltezoChromeClient onReceivedTitle + title is {" + title + "}");
        // The header is replaced only when the activity's title is null or empty. updateTitle runs
        // in every case.
        if (TextUtils.isEmpty(this.activity.title)) {
            final TextView textView = (TextView)this.activity.findViewById(R.id.tv_header_title);
            if (textView != null) {
                textView.setText(title);
            }
        }
        this.activity.updateTitle(title, null);
        super.onReceivedTitle(webView, title);
    }
    
    @Override
    public void onProgressChanged(final WebView webView, final int newProgress) {
        if (this.activity.progressBar != null) {
            int visibility;
            // The bar hides at 100 or more. For example, progress 60 shows the bar at 60.
            if (newProgress >= 100) {
                visibility = View.GONE;
            }
            else {
                visibility = View.VISIBLE;
            }
            this.activity.progressBar.setVisibility(visibility);
            this.activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(webView, newProgress);
    }
}
