package com.veltezo.loan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.veltezo.loan.R;
import com.veltezo.loan.TNApplication;
import com.veltezo.loan.activity.HomeActivity;
import com.veltezo.loan.activity.LoginActivity;
import com.veltezo.loan.activity.SettingActivity;
import com.veltezo.loan.activity.WebViewActivity;
import com.veltezo.loan.activity.zxing.GenerateCodeActivity;
import com.veltezo.loan.common.constant.H5UrlConfig;
import com.veltezo.loan.common.event.LoginStatusEvent;
import com.veltezo.loan.library.AppConfigLib;
import com.veltezo.loan.testsupport.App;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** H5 pages, the page's bridge, share by WeChat or QR code, xiaoheiyu:// routes and push clicks. */
public class WebPagesAndRoutesJobsTest extends App {
    static Bundle event;

    /** An xiaoheiyu://event handler, as the app's own would be. */
    public static void onEvent(Context context, Bundle parameters) {
        event = parameters;
    }

    @Test
    public void helpAndInviteOpenUnderTheH5HeadWithCookiesAndTheirButtonsWork() {
        String token = login("13800180001");
        HomeActivity home = open(HomeActivity.class, new Intent());
        home.findViewById(R.id.ll_mine).performClick();
        idle();
        home.findViewById(R.id.layout_help).performClick();
        WebViewActivity web = next(home, WebViewActivity.class);
        ShadowWebView view = shadowOf(web.webView);
        assertEquals(SERVER.url() + "/emm/cache/helpCenter", view.getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie(SERVER.url());
        assertTrue(cookies, cookies.contains("merchantToken=" + token) && cookies.contains("clientType=20"));

        view.getWebChromeClient().onReceivedTitle(web.webView, "帮助中心");
        assertEquals("帮助中心", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        web.findViewById(R.id.iv_refresh).performClick();
        assertEquals(1, view.getReloadInvocations());
        view.setCanGoBack(true);
        web.findViewById(R.id.iv_back).performClick();
        assertEquals(1, view.getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.findViewById(R.id.iv_close).performClick();
        assertTrue(web.isFinishing());

        home.findViewById(R.id.layout_share).performClick();
        assertEquals(SERVER.url() + "/emm/coupon/shareView",
                next(home, WebViewActivity.class).getIntent().getStringExtra("h5_url"));
    }

    @Test
    public void pageReadsNoOtherOriginFromFilesAndItsLocationCookiesStayOneLine() {
        AppConfigLib.setLocationCity("乌鲁木齐市");
        AppConfigLib.setLocationCityCode("650100");
        AppConfigLib.sLng = 87.61688232421875;
        AppConfigLib.sLat = 43.82663345336914;
        WebViewActivity web = page();
        assertFalse(web.webView.getSettings().getAllowUniversalAccessFromFileURLs());
        String cookies = CookieManager.getInstance().getCookie(H5UrlConfig.getDomain());
        AppConfigLib.sLocationCity = AppConfigLib.sLocationCityCode = null;
        AppConfigLib.sLng = AppConfigLib.sLat = 0;
        assertTrue(cookies, cookies.contains("location=") && cookies.contains("cityCode=") && !cookies.contains("\n"));
    }

    @Test
    public void pageSharesByWeChatOrQrCodeAndAsksForLogin() throws Exception {
        WebViewActivity web = page();
        Object bridge = shadowOf(web.webView).getJavascriptInterface("jsbridge");
        share(bridge, 1);
        assertEquals(web.getString(R.string.wc_not_installed), ShadowToast.getTextOfLatestToast());
        share(bridge, 2);
        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        String token = login("13800180002");
        EventBus.getDefault().post(new LoginStatusEvent(true, true));
        assertEquals(1, shadowOf(web.webView).getReloadInvocations());
        assertTrue(CookieManager.getInstance().getCookie(SERVER.url()).contains("merchantToken=" + token));
        share(bridge, 2);
        ImageView qr = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.shareImg);
        until(() -> qr.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals(post("/m/cust/share", token, new Object()).getAsJsonObject().get("link").getAsString(), link);

        js(bridge, "login");
        next(web, LoginActivity.class);
    }

    @Test
    public void aClosedPageLeavesTheBus() {
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("h5_url", SERVER.url() + "/emm/coupon/shareView")).setup();
        assertTrue(EventBus.getDefault().isRegistered(page.get()));
        page.destroy();
        assertFalse(EventBus.getDefault().isRegistered(page.get()));
    }

    @Test
    public void pageScriptChangesTheViewsOnlyOnTheMainThread() throws Exception {
        WebViewActivity web = page();
        script(shadowOf(web.webView).getJavascriptInterface("magic_scroll"), "onMagicLoaded", "0");
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, web.refreshView.getCurrentMode());
        idle();
        assertEquals(PullToRefreshBase.Mode.DISABLED, web.refreshView.getCurrentMode());
    }

    @Test
    public void pageLinksAreRoutedAndTheBridgeScriptAnswersThePage() throws Exception {
        WebViewActivity web = page();
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "xiaoheiyu://page?pageName="
                + GenerateCodeActivity.class.getName() + "&parameters=" + enc("{\"from\":\"h5\",\"n\":2}")));
        GenerateCodeActivity code = next(web, GenerateCodeActivity.class);
        assertEquals("h5", code.getIntent().getStringExtra("from"));
        assertEquals(2, code.getIntent().getIntExtra("n", 0));
        assertTrue(((ImageView) code.findViewById(R.id.img_qr_code_activity_generate)).getDrawable() != null);
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "xiaoheiyu://page/open?pageName="
                + GenerateCodeActivity.class.getName()));
        next(web, GenerateCodeActivity.class);

        assertTrue(client.shouldOverrideUrlLoading(web.webView, "xiaoheiyu://event?androidHandleClass="
                + getClass().getName() + "&androidMethodName=onEvent&parameters=" + enc("{\"k\":\"v\"}")));
        assertEquals("v", event.getString("k"));
        assertFalse(client.shouldOverrideUrlLoading(web.webView, SERVER.url() + "/emm/cache/helpCenter"));

        client.shouldOverrideUrlLoading(web.webView, "tuniubridge://return/_fetchQueue/"
                + enc("[{\"handlerName\":\"h\",\"callbackId\":\"cb_1\"}]"));
        client.onPageFinished(web.webView, web.webView.getUrl());
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().contains("_fetchQueue"));
        assertTrue(shadowOf(web.webView).getLastEvaluatedJavascript().contains("\"responseId\":\"cb_1\""));
    }

    @Test
    public void pushClicksAreRoutedByUrlOrActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Constructor<?> make = Class.forName("com.veltezo.loan.PushClickHandler").getDeclaredConstructor(TNApplication.class);
        make.setAccessible(true);
        UmengNotificationClickHandler handler = (UmengNotificationClickHandler) make.newInstance(app);
        handler.openUrl(app, push("url", SERVER.url() + "/emm/cache/helpCenter"));
        assertEquals(SERVER.url() + "/emm/cache/helpCenter", shadowOf(app).getNextStartedActivity().getStringExtra("h5_url"));
        handler.openActivity(app, push("activity", "xiaoheiyu://page?pageName=" + GenerateCodeActivity.class.getName()));
        assertEquals(GenerateCodeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        handler.openActivity(app, push("activity", "LoanDetailActivity"));
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static WebViewActivity page() {
        return open(WebViewActivity.class, new Intent().putExtra("h5_url", SERVER.url() + "/emm/coupon/shareView"));
    }

    /** The page's script calls window.jsbridge.share(json) on its own thread; the user picks the given item of the share dialog. */
    private static void share(Object bridge, int item) throws Exception {
        script(bridge, "share", "{\"link\":\"" + SERVER.url() + "/emm/coupon/shareView\",\"title\":\"t\",\"desc\":\"d\"}");
        idle();
        GridView grid = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.gv_share);
        grid.performItemClick(null, item, item);
        idle();
    }

    /** Calls the bridge interface on the script's own thread, as the web view does. */
    private static void script(Object bridge, String name, String... args) throws Exception {
        Throwable[] thrown = new Throwable[1];
        Thread script = new Thread(() -> {
            try {
                js(bridge, name, args);
            } catch (Throwable e) {
                thrown[0] = e;
            }
        });
        script.start();
        script.join();
        assertNull(thrown[0]);
    }

    /** Calls the bridge interface as the page's script would. */
    private static void js(Object bridge, String name, String... args) throws Exception {
        Method method = bridge.getClass().getMethod(name, args.length == 0 ? new Class<?>[0] : new Class<?>[] {String.class});
        method.setAccessible(true);
        method.invoke(bridge, (Object[]) args);
    }

    private static UMessage push(String key, String value) throws Exception {
        return new UMessage(new JSONObject().put("body", new JSONObject().put(key, value)));
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }
}
