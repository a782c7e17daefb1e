/*
 * In-app browser built on a pull-to-refresh WebView. The intent supplies the title, URL, inline
 * HTML, POST body and flag, and a right-button function name. readIntentExtras reads these in
 * initPresenter and again in onNewIntent, which then retitles and reloads. loadUrl injects SSO
 * cookies, then loads inline HTML, a POST, or a GET. initViews configures the WebView, exposes two
 * JavaScript interfaces, subscribes to login events and loads the first page; onDestroy tears the
 * WebView down and unsubscribes. The back key and back icon walk WebView history before closing.
 */
package com.veltezo.loan.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.handmark.pulltorefresh.library.PullToRefreshWebView.InternalWebViewSDK9;
import com.veltezo.loan.R;
import com.veltezo.loan.common.event.LoginStatusEvent;
import com.veltezo.loan.common.utils.SsoUtil;
import com.veltezo.loan.library.common.utils.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.aspectj.lang.JoinPoint;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();

        // Passing null makes readIntentExtras fall back to getIntent().
        readIntentExtras(null);
    }

    private void readIntentExtras(Intent intent) {
        if (intent == null) {
            intent = getIntent();
        }
        // Every field is overwritten on each call, so an extra missing from a new intent becomes
        // null or false rather than keeping the old value.
        this.title = intent.getStringExtra("h5_title");
        this.url = intent.getStringExtra("h5_url");
        this.htmlContent = intent.getStringExtra("h5_html_str");
        postParam = intent.getStringExtra("param");
        isPost = intent.getBooleanExtra("post", false);
        rightFunction = intent.getStringExtra("h5_right_fun");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        readIntentExtras(intent);
        // A new intent always clears the subtitle and reloads the page using the freshly read
        // extras.
        updateTitle(title, null);
        loadUrl();
    }

    @Override
    protected void initListener() {
        // context is assigned before super.initListener, so anything the base class triggers there
        // already sees it.
        context = this;
        super.initListener();

        titleView = (TextView) findViewById(R.id.tv_title);
        subtitleView = (TextView) findViewById(R.id.tv_subtitle);
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(this);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        backIcon.setOnClickListener(this);
        refreshIcon = (ImageView) findViewById(R.id.iv_refresh);
        refreshIcon.setOnClickListener(this);
        // The title read from the intent is shown with no subtitle until updateTitle is called
        // again.
        updateTitle(title, null);
    }

    /**
     * 设置页面标题头
     *
     * @param title    标题, 空即不显示
     * @param subTitle 子标题, 空即不显示
     */
    void updateTitle(final String title, final String subTitle) {
        String primaryTitle = title;
        String secondTitle = subTitle;
        // For example, title empty and subTitle "Help" shows "Help" in the main title and hides
        // the subtitle; both empty hides both views.
        if (TextUtils.isEmpty(primaryTitle) && !TextUtils.isEmpty(secondTitle)) {
            primaryTitle = secondTitle;
            secondTitle = null;
        }
        titleView.setVisibility(TextUtils.isEmpty(primaryTitle) ? View.GONE : View.VISIBLE);
        titleView.setText(TextUtils.isEmpty(primaryTitle) ? "" : primaryTitle);
        subtitleView.setVisibility(TextUtils.isEmpty(secondTitle) ? View.GONE : View.VISIBLE);
        subtitleView.setText(TextUtils.isEmpty(secondTitle) ? "" : secondTitle);
    }

    protected void loadUrl() {
        // Cookies are injected before every load, so a reload after onNewIntent carries the
        // current session.
        SsoUtil.injectCookieToWebView();

        LogUtils.i(TAG, "loadUrl:{}" + url);

        if (!TextUtils.isEmpty(htmlContent)) {
            webView.loadDataWithBaseURL("file://", htmlContent, mimeType, "utf-8", "about:blank");
        } else if (isPost) {
            // The POST body comes from getPostBytes, so a missing param sends an empty body rather
            // than failing.
            webView.postUrl(url, getPostBytes());
        } else {
            webView.loadUrl(url);
        }
    }

    @SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface" })
    @Override
    protected void initViews() {
        super.initViews();

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_refresh).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.btn_jsbridge_login).setOnClickListener(this);

        refreshView = (PullToRefreshWebView) findViewById(R.id.webview);
        webView = (InternalWebViewSDK9) refreshView.getRefreshableView();
        webView.setWebViewClient(new ActivityWebViewClient(this));
        // Page scripts can reach HeaderVisibilityHandler as magic_scroll and JsBridgeInterface as
        // jsbridge; both hold this activity.
        webView.addJavascriptInterface(new HeaderVisibilityHandler(this), "magic_scroll");
        webView.addJavascriptInterface(new JsBridgeInterface(this), "jsbridge");
        // 去掉滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(chromeClient);
        webView.getSettings().setSavePassword(false);

        progressBar = (ProgressBar) findViewById(R.id.pb_progress);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // The app cache lives in a private directory named webcache under the app's data
        // directory.
        webSettings.setAppCachePath(getDir("webcache", MODE_PRIVATE).getPath());
        webSettings.setSavePassword(false);

        enableMixedContent();

        try {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 16) {
                Method method = webSettings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(webSettings, false);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        refreshView.setOnRefreshListener(new WebViewRefreshListener(this));

        // Registration is needed for onLoginEvent and is undone in onDestroy.
        EventBus.getDefault().register(this);

        // The first page loads only after the WebView, clients and bridges are fully set up.
        loadUrl();
    }

    private byte[] getPostBytes() {
        // With no param, the result is an empty array. Otherwise the string is encoded with the
        // platform default charset.
        byte[] bytes = new byte[0];
        if (!TextUtils.isEmpty(postParam)) {
            bytes = postParam.getBytes();
        }
        return bytes;
    }

    @TargetApi(21) private void enableMixedContent() {
        // On API 21 and up, mixed content uses compatibility mode; older versions keep the WebView
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * 返回
     */
    public void goBack() {
        // History is walked page by page; the activity closes only when there is nothing to go
        // back to.
        if ((webView != null) && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    void setRefreshable(boolean refreshable) {
        // needRefresh records the choice. True shows the header and allows pulling from the top
        // only; false turns pulling off.
        needRefresh = refreshable;

        if (refreshable) {
            refreshView.showHeaderlayout();
            refreshView.setMode(Mode.PULL_FROM_START);
        } else {
            refreshView.setMode(Mode.DISABLED);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;

        // Only the back key with WebView history is consumed; every other key goes to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    static final void onClickAroundBody(WebViewActivity activity, View view, JoinPoint point) {
        activity.onClick(view);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                goBack();
                break;

            case R.id.iv_refresh:
                webView.reload();
                break;

            case R.id.iv_close:
                finish();
                break;

            case R.id.btn_jsbridge_login:
                // The debug button calls the bridge methods directly from native code: header
                // visibility with "0", share with an empty string, then login.
                new HeaderVisibilityHandler(this).onMagicLoaded("0");
                new JsBridgeInterface(this).share("");
                new JsBridgeInterface(this).login();
            default:
                break;
        }
    }

    @Subscribe public void onLoginEvent(LoginStatusEvent event) {
        // Only a login event triggers the cookie sync and reload; the null check skips events
        // arriving after onDestroy has cleared the WebView.
        if (event.isLogin && null != webView) {
            // 如果处于登陆状态, 则同步cookie
            SsoUtil.injectCookieToWebView();
            webView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        if (null != webView) {
            // Child views are removed before destroy, and the field is nulled so later events and
            // key presses see no WebView.
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The system back action closes the page at once without walking WebView history; history
        // navigation happens in onKeyDown.
        finish();
    }

    protected ProgressBar progressBar;
    private WebChromeClient chromeClient = new WebChromeClientImpl(WebViewActivity.this);

    private ImageView closeIcon;
    private ImageView backIcon;
    private ImageView refreshIcon;

    private TextView titleView;
    private TextView subtitleView;

    /**
     * Pull-to-refresh is considered on until setRefreshable says otherwise.
     */
    boolean needRefresh = true;
    private Context context;
    public PullToRefreshWebView refreshView;
    public InternalWebViewSDK9 webView;

    private static final Integer REQUEST_CODE = 101;
    protected String rightFunction;
    protected String title;
    protected String url;
    private String htmlContent;
    private String postParam = null;
    private boolean isPost = false;
    private String mimeType = "text/html";
    static final String TAG = WebViewActivity.class.getSimpleName();
}
