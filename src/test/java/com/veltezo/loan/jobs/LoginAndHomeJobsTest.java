package com.veltezo.loan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.activity.HomeActivity;
import com.veltezo.loan.activity.LoginActivity;
import com.veltezo.loan.activity.MyLoanActivity;
import com.veltezo.loan.activity.ProductsActivity;
import com.veltezo.loan.activity.PromotionListActivity;
import com.veltezo.loan.activity.SettingActivity;
import com.veltezo.loan.activity.TestInputActivity;
import com.veltezo.loan.activity.WebViewActivity;
import com.veltezo.loan.activity.WelcomeActivity;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.common.constant.H5UrlConfig;
import com.veltezo.loan.fragment.HomePageFragment;
import com.veltezo.loan.library.net.client.RequestCallback;
import com.veltezo.loan.model.response.FlowInfoOutput;
import com.veltezo.loan.model.response.HomeLayoutOutput;
import com.veltezo.loan.testsupport.App;
import com.veltezo.loan.view.HomeStatue1View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Log in, home dashboard, log out, session expiry, upgrade prompt, debug environment switch. */
public class LoginAndHomeJobsTest extends App {

    @Test
    public void loginBySmsCodeReturnsToTheCaller() {
        String phone = "13800131301";
        HomeActivity home = open(HomeActivity.class, new Intent());
        home.findViewById(R.id.ll_mine).performClick();
        idle();
        home.findViewById(R.id.layout_my_loan).performClick();
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.layout_setting).performClick();
        LoginActivity login = next(home, LoginActivity.class);
        View button = login.findViewById(R.id.btn_login);
        EditText phoneInput = login.findViewById(R.id.et_account);
        EditText codeInput = login.findViewById(R.id.vcodeEditText);
        assertFalse(button.isEnabled());
        phoneInput.setText("1380013");
        login.findViewById(R.id.tv_get_code).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        phoneInput.setText(phone);
        login.findViewById(R.id.tv_get_code).performClick();
        until(() -> !login.findViewById(R.id.tv_get_code).isEnabled());
        idle();
        TextView getCode = login.findViewById(R.id.tv_get_code);
        assertTrue(getCode.getText().toString().matches("(60|59)秒后重发"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(getCode.isEnabled());
        codeInput.setText("12345");
        assertTrue(button.isEnabled());
        button.performClick();
        assertEquals("请输入6位验证码", ShadowToast.getTextOfLatestToast());
        String code = SERVER.smsCode(phone);
        codeInput.setText(code.equals("000000") ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(false);
        assertFalse(button.isEnabled());
        button.performClick();
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.cb_agree).performClick();
        button.performClick();
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        codeInput.setText(code);
        button.performClick();
        until(login::isFinishing);
        assertTrue(UserSession.isLoggedIn());
        assertEquals(phone, UserSession.getUserId());
        assertFalse(UserSession.getToken().isEmpty());
        until(() -> home.findViewById(R.id.layout_logged_in).getVisibility() == View.VISIBLE);
        List<String> started = new ArrayList<>(); // the caller, and home's new-coupon popup after LoginStatusEvent
        until(() -> {
            for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
                started.add(i.getComponent().getClassName());
            }
            return started.contains(PromotionListActivity.class.getName());
        });
        assertTrue(started.contains(SettingActivity.class.getName()) && !started.contains(MyLoanActivity.class.getName()));
    }

    @Test
    public void pastedCodeShowsInEveryBox() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.vcodeEditText)).setText("123456");
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6}) {
            shown.append(((TextView) login.findViewById(id)).getText());
        }
        assertEquals("123456", shown.toString());
    }

    @Test
    public void homeShowsTheCardForTheUsersStateAndRefreshesOnPull() {
        String token = login("13800131302");
        HomeActivity home = open(HomeActivity.class, new Intent());
        TextView count = home.findViewById(R.id.tv_normal_count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        until(() -> count.getVisibility() == View.VISIBLE);
        assertEquals(post("/m/home/otherInfo", null, new Object()).getAsJsonObject().get("personNumber").getAsString(),
                count.getText().toString());
        View normal = home.findViewById(R.id.home_normal_view);
        normal.findViewById(R.id.btn_home).performClick();
        assertEquals(ProductsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        Map<String, String> order = new HashMap<>();
        order.put("productId", "P1");
        order.put("version", "1");
        order.put("loanAmount", "1000");
        order.put("loanCycle", "7");
        post("/m/order/create", token, order);
        pull(home.findViewById(R.id.sv_pull_refresh));
        View flow = home.findViewById(R.id.home_statue1_view);
        until(() -> flow.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, normal.getVisibility());
        idle();
        assertEquals("申请 | 审核 | 签约 | 放款 | 继续认证 |", texts(flow));
        for (int id : new int[]{R.id.dot_1_icon, R.id.dot_2_icon, R.id.line_1_bottom, R.id.line_2_top}) {
            assertTrue(drawn(flow.findViewById(id)));
        }
        TextView go = flow.findViewById(R.id.btn_home);
        assertEquals("继续认证", go.getText().toString());
        go.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("fragment_item", 0));
    }

    @Test
    public void homeCardButtonComesBackALayoutWithoutTypeIsSkippedAndClosingLeavesTheBus() throws Exception {
        login("13800131306");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        HomeActivity home = controller.get();
        idle();
        HomeStatue1View flow = home.findViewById(R.id.home_statue1_view);
        FlowInfoOutput info = new FlowInfoOutput();
        info.currentStep = "2";
        info.displayedButton = new ArrayList<>();
        info.displayedMessage = "审核中";
        flow.setStatue(info);
        info.currentStep = "1";
        info.displayedButton = Collections.singletonList("1");
        flow.setStatue(info);
        TextView go = flow.findViewById(R.id.btn_home);
        assertEquals("去签约", go.getText().toString());
        assertTrue(go.isClickable());

        Object callback = ReflectionHelpers.callConstructor(Class.forName("com.veltezo.loan.fragment.HomeLayoutCallback"),
                ReflectionHelpers.ClassParameter.from(HomePageFragment.class,
                        home.getSupportFragmentManager().findFragmentByTag("tab0")));
        ((RequestCallback<?>) callback).onSuccess(new HomeLayoutOutput(), false);

        assertTrue(EventBus.getDefault().isRegistered(home));
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(home));
    }

    @Test
    public void logoutFromSettingsRevokesTheToken() {
        String token = login("13800131303");
        HomeActivity home = open(HomeActivity.class, new Intent());
        home.findViewById(R.id.ll_mine).performClick();
        idle();
        until(() -> home.findViewById(R.id.layout_logged_in).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.layout_setting).performClick();
        SettingActivity setting = next(home, SettingActivity.class);
        setting.findViewById(R.id.tv_logout).performClick();
        confirm();
        until(setting::isFinishing);
        assertFalse(UserSession.isLoggedIn());
        assertEquals("", UserSession.getToken());
        assertEquals(View.VISIBLE, home.findViewById(R.id.user_login).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layout_logged_in).getVisibility());
        try {
            post("/m/auth/status", token, new Object());
            throw new IllegalStateException("token still valid");
        } catch (AssertionError e) {
            assertTrue(e.getMessage().contains("7130003"));
        }
    }

    @Test
    public void expiredSessionLogsOutAndOffersLogin() {
        post("/m/cust/logout", login("13800131304"), new Object());
        HomeActivity home = open(HomeActivity.class, new Intent());
        until(() -> !UserSession.isLoggedIn() && ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录已失效，请重新登录", ((TextView) dialog.findViewById(R.id.tvAlertCommonContent)).getText().toString());
        confirm();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void upgradePromptOptionalOnceADayForcedAlways() {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName("com.veltezo.loan", HomeActivity.class.getName());
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(top));
        SERVER.latestVersion = "1.0.1";
        try {
            HomeActivity home = upgradeCheck();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("新版本1.0.1已发布", shadowOf(dialog).getMessage().toString());
            assertTrue(shadowOf(dialog).isCancelable());
            shadowOf(home).clearNextStartedActivities();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            Intent browser = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertTrue(browser.getDataString().endsWith("/download/1.0.1"));

            ShadowAlertDialog.reset();
            upgradeCheck();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            SERVER.minVersion = "1.0.1";
            upgradeCheck();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertFalse(shadowOf(dialog).isCancelable());
        } finally {
            SERVER.latestVersion = SERVER.minVersion = "1.0.0";
        }
    }

    @Test
    public void debugBuildSwitchesEnvironmentAndRoutesUrls() {
        UserSession.setDebugMode(true);
        String api = ApiConfig.sHead, h5 = H5UrlConfig.sHead;
        try {
            WelcomeActivity welcome = open(WelcomeActivity.class, new Intent());
            grant(welcome);
            until(welcome::isFinishing);
            TestInputActivity test = next(welcome, TestInputActivity.class);
            String url = SERVER.url() + "/page";
            ((EditText) test.findViewById(R.id.et_url_input)).setText(url);
            test.findViewById(R.id.btn_url).performClick();
            Intent web = shadowOf(test).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(url, web.getStringExtra("h5_url"));

            ((RadioButton) test.findViewById(R.id.rb_sit)).setChecked(true);
            test.findViewById(R.id.btn_setEnv).performClick();
            assertEquals(ApiConfig.SIT, ApiConfig.sHead);
            assertEquals(H5UrlConfig.SIT, H5UrlConfig.sHead);
            assertEquals("已经切换至sit环境环境", ShadowToast.getTextOfLatestToast());
            assertEquals(HomeActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
            assertTrue(test.isFinishing());
        } finally {
            ApiConfig.sHead = api;
            H5UrlConfig.sHead = h5;
            UserSession.setDebugMode(false);
        }
    }

    /** Opens home and lets its 5 s delayed version check run. */
    private static HomeActivity upgradeCheck() {
        HomeActivity home = open(HomeActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        until(() -> !home.getSupportLoaderManager().hasRunningLoaders());
        return home;
    }

    /** Taps the confirm button of the latest AlertMsgDialog, which the user sees. */
    private static void confirm() {
        View ok = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.layoutBtnAlertCommonRightMain);
        assertTrue(ok.isShown());
        ok.performClick();
        idle();
    }

    /** The user pulls the view down and lets go. */
    private static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t, actions[i], 100, 10 + Math.min(i, 2) * 400, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
