package com.veltezo.loan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.veltezo.loan.R;
import com.veltezo.loan.activity.CertificationOrUpdateBankActivity;
import com.veltezo.loan.activity.HomeActivity;
import com.veltezo.loan.activity.LoginActivity;
import com.veltezo.loan.activity.MessageCenterActivity;
import com.veltezo.loan.activity.MyCouponActivity;
import com.veltezo.loan.activity.MyLoanActivity;
import com.veltezo.loan.activity.PromotionListActivity;
import com.veltezo.loan.activity.SettingActivity;
import com.veltezo.loan.activity.WebViewActivity;
import com.veltezo.loan.adapter.PromotionListAdapter;
import com.veltezo.loan.library.view.ViewGroupListView;
import com.veltezo.loan.model.response.PromotionOutput;
import com.veltezo.loan.testsupport.App;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** My coupons, the new-coupon popup, the message centre and the user centre. */
public class CouponsMessagesAndUserCentreJobsTest extends App {

    @Test
    public void myCouponsCountTabsPageAndShowTheEmptyTab() {
        invite(login("13800017100"), "138000171", 10);
        MyCouponActivity a = open(MyCouponActivity.class, null);
        PullToRefreshBase<ListView> pull = a.findViewById(R.id.pr_coupon_list);
        ListView list = pull.getRefreshableView();
        until(() -> list.getCount() == 10);
        assertTrue(texts(a.findViewById(android.R.id.content)).contains("未使用(12) | 已使用(0) | 已过期(0)"));
        list.getChildAt(0).findViewById(R.id.llt_coupon_select_content).performClick();
        idle();
        ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        idle();
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.llt_coupon_select_detail).getVisibility());
        list.getChildAt(0).findViewById(R.id.llt_coupon_select_content).performClick();
        idle();
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.llt_coupon_select_detail).getVisibility());
        list.setSelection(9);
        idle();
        drag(pull, -300);
        until(() -> list.getCount() == 12);
        a.findViewById(R.id.tab_used).performClick();
        until(() -> a.findViewById(R.id.loading_layout).isShown());
        assertTrue(texts(a.findViewById(R.id.loading_layout)).contains("暂无优惠券"));
        assertEquals(0, list.getCount());
    }

    @Test
    public void newCouponsPopUpAfterLoginAndAtStartOnce() {
        HomeActivity home = open(HomeActivity.class, null);
        home.findViewById(R.id.ll_mine).performClick();
        idle();
        home.findViewById(R.id.user_login).performClick();
        LoginActivity login = next(home, LoginActivity.class);
        String phone = "13800017200";
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        login.findViewById(R.id.tv_get_code).performClick();
        until(() -> SERVER.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.vcodeEditText)).setText(SERVER.smsCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        until(login::isFinishing);
        PromotionListActivity popup = popup(home);
        assertTrue(texts(popup.findViewById(android.R.id.content)).contains("新人红包"));
        ListView coupons = popup.findViewById(R.id.promotion_list_coupon);
        int rows = coupons.getCount();
        // the screen's own list given again, as a refresh would
        ((PromotionListAdapter) coupons.getAdapter()).setCoupons(((PromotionOutput) popup.getIntent().getSerializableExtra("promotion_info")).coupons);
        assertTrue(rows > 0 && coupons.getCount() == rows);
        popup.findViewById(R.id.home_coupon).performClick();
        next(popup, MyCouponActivity.class);
        assertTrue(popup.isFinishing());

        invite(login(phone), "138000172", 1);
        popup = popup(open(HomeActivity.class, null));
        String shown = texts(popup.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("邀请奖励") && !shown.contains("新人红包"));
    }

    @Test
    public void messagesPageOnScrollToTheEndAndReloadOnPull() {
        invite(login("13800017300"), "138000173", 10);
        HomeActivity home = open(HomeActivity.class, null);
        View icon = home.findViewById(R.id.layout_message);
        assertTrue(drawn(icon));
        shadowOf(home).clearNextStartedActivities();
        icon.performClick();
        MessageCenterActivity a = next(home, MessageCenterActivity.class);
        ViewGroupListView list = a.findViewById(R.id.item_message);
        until(() -> list.getChildCount() == 10);
        assertTrue(texts(list).startsWith("红包到账 | "));
        PullToRefreshBase<ScrollView> pull = a.findViewById(R.id.container_items);
        pull.getRefreshableView().scrollTo(0, list.getHeight());
        until(() -> list.getChildCount() == 13);
        assertTrue(texts(list).contains("欢迎注册"));
        pull.getRefreshableView().scrollTo(0, list.getHeight());
        until(() -> a.findViewById(R.id.img_empty).getVisibility() == View.VISIBLE);
        pull.getRefreshableView().scrollTo(0, 0);
        idle();
        drag(pull, 300);
        until(() -> list.getChildCount() == 10);
    }

    @Test
    public void userCentreShowsTheUserAndOpensItsMenu() {
        String phone = "13000017400", token = login(phone);
        HomeActivity home = mine("130****7400 | 未完成认证");
        home.findViewById(R.id.layout_bank_card).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先完成您的银行卡认证"));

        certify(phone, token);
        home = mine("**明 | 已认证");
        int[] entries = {R.id.layout_my_loan, R.id.layout_my_coupon, R.id.layout_bank_card, R.id.layout_setting, R.id.layout_help};
        Class<?>[] screens = {MyLoanActivity.class, MyCouponActivity.class, CertificationOrUpdateBankActivity.class,
                SettingActivity.class, WebViewActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.findViewById(R.id.layout_call).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutBtnAlertCommonRightMain).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:4000000000", dial.getAction() + " " + dial.getData());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void certificationAndUserCentreLeaveTheBusWhenHomeCloses() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.ll_certification).performClick();
        home.findViewById(R.id.ll_mine).performClick();
        idle();
        Fragment certification = home.getSupportFragmentManager().findFragmentByTag("tab1");
        Fragment mine = home.getSupportFragmentManager().findFragmentByTag("tab2");
        assertTrue(EventBus.getDefault().isRegistered(certification) && EventBus.getDefault().isRegistered(mine));
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(certification) || EventBus.getDefault().isRegistered(mine));
    }

    /** Opens home on tab 2 and waits until the user centre shows the expected text. */
    private static HomeActivity mine(String expected) {
        HomeActivity home = open(HomeActivity.class, null);
        home.findViewById(R.id.ll_mine).performClick();
        idle();
        until(() -> texts(home.findViewById(R.id.layout_logged_in)).contains(expected));
        return home;
    }

    private static PromotionListActivity popup(Activity home) {
        until(() -> {
            Intent i = shadowOf(home).peekNextStartedActivity();
            // the latest start comes first; until the popup's, it is the home's permission request (no component)
            return i != null && i.getComponent() != null
                    && i.getComponent().getClassName().equals(PromotionListActivity.class.getName());
        });
        return next(home, PromotionListActivity.class);
    }

    /** n new users register with the share code of the token's user (each grants it a coupon and a message). */
    private static void invite(String token, String prefix, int n) {
        String link = post("/m/cust/share", token, new Object()).getAsJsonObject().get("link").getAsString();
        for (int i = 1; i <= n; i++) {
            String p = prefix + String.format("%02d", i);
            post("/m/cust/identifyCode", null, json("{phoneNumber:'" + p + "'}"));
            post("/m/cust/login", null, json("{phoneNumber:'" + p + "',identifyCode:'" + SERVER.smsCode(p)
                    + "',shareCode:'" + link.replaceAll(".*=", "") + "'}"));
        }
    }

    /** Passes the four certification steps at the server (a Unicom phone: one SMS round). */
    private static void certify(String phone, String token) {
        String task = post("/m/auth/phone", token, json("{requiredAuthentication:[{authenticationType:0,serviceValue:'123456'}]}"))
                .getAsJsonObject().get("taskId").getAsString();
        post("/m/auth/phone", token, json("{taskId:'" + task + "',requiredAuthentication:[{authenticationType:1,serviceValue:'"
                + SERVER.smsCode(phone) + "'}]}"));
        post("/m/auth/person", token, json("{marriage:1,educationalLevel:1,contactRelationship1:1,contactRelationship2:2,contactName1:'张三',"
                + "contactName2:'李四',contactPhoneNumber1:'13900017401',contactPhoneNumber2:'13900017402',address:'路1号',province:'北京',city:'北京'}"));
        post("/m/bank/auth", token, json("{name:'王小明',creditNumber:'11010119900101123X',reservedNumber:'" + phone
                + "',cardNumber:'6222021234567890'}"));
        for (String path : new String[]{"/m/auth/idcard", "/m/auth/idcard", "/m/auth/face", "/m/auth/idcard/submit"}) {
            post(path, token, json("{pictureData:'aQ==',faceImg:'aQ=='}"));
        }
    }

    private static JsonElement json(String text) {
        return new JsonParser().parse(text);
    }

    /** The user drags a finger dy pixels over the view (down for a pull from the top, up for one from the end). */
    private static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        int[] ys = {200, 200 + dy / 4, 200 + dy / 2, 200 + dy, 200 + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
        }
        idle();
    }
}
