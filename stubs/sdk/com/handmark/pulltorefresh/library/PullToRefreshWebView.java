// Stands in for the PullToRefresh fork's web view: a PullToRefreshBase around InternalWebViewSDK9, into which the
// fork merged the native side of WebViewJavascriptBridge (assets/WebViewJavascriptBridge.js is the page side).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.veltezo.loan.library.jsbridge.BridgeMessage;

import java.util.ArrayList;
import java.util.List;

public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WebView createRefreshableView(Context context, AttributeSet attrs) {
        return new InternalWebViewSDK9(context, attrs);
    }

    public void showHeaderlayout() {
        header.setVisibility(VISIBLE);
    }

    public void hideHeaderlayout() {
        header.setVisibility(INVISIBLE);
    }

    /**
     * The page queues its messages and loads tuniubridge://…; flushMessageQueue() then has it load
     * tuniubridge://return/_fetchQueue/[messages…], which handlerReturnData(url) reads. Messages to the page
     * (the answers to its calls) wait in the startup list until the page and its bridge are loaded.
     */
    public static class InternalWebViewSDK9 extends WebView {

        private static final String RETURN_URL = "tuniubridge://return/";
        private static final String FETCH_QUEUE = "_fetchQueue";

        private List<BridgeMessage> mStartupMessage = new ArrayList<>();

        public InternalWebViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public List<BridgeMessage> getmStartupMessage() {
            return mStartupMessage;
        }

        public void setmStartupMessage(List<BridgeMessage> startupMessage) {
            mStartupMessage = startupMessage;
        }

        public void flushMessageQueue() {
            runJs("WebViewJavascriptBridge." + FETCH_QUEUE + "();");
        }

        /** Answers each message the page queued; no native handler is registered, so answers carry no data. */
        public void handlerReturnData(String url) {
            String rest = url.substring(RETURN_URL.length());
            int slash = rest.indexOf('/');
            if (slash < 0 || !FETCH_QUEUE.equals(rest.substring(0, slash))) {
                return;
            }
            for (BridgeMessage message : BridgeMessage.toArrayList(rest.substring(slash + 1))) {
                if (message.callbackId != null) {
                    BridgeMessage answer = new BridgeMessage();
                    answer.responseId = message.callbackId;
                    queueMessage(answer);
                }
            }
        }

        private void queueMessage(BridgeMessage message) {
            if (mStartupMessage != null) {
                mStartupMessage.add(message);
            } else {
                dispatchMessage(message);
            }
        }

        public void dispatchMessage(BridgeMessage message) {
            String json = message.toJson().replace("\\", "\\\\").replace("'", "\\'");
            runJs("WebViewJavascriptBridge._handleMessageFromNative('" + json + "');");
        }

        private void runJs(String js) {
            if (Build.VERSION.SDK_INT >= 19) {
                evaluateJavascript(js, null);
            } else {
                loadUrl("javascript:" + js);
            }
        }
    }
}
