package com.veltezo.loan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltezo.loan.R;
import com.veltezo.loan.activity.CouponChooseActivity;
import com.veltezo.loan.activity.LoanDetailActivity;
import com.veltezo.loan.activity.MyLoanActivity;
import com.veltezo.loan.activity.ProductsActivity;
import com.veltezo.loan.activity.SignLoanActivity;
import com.veltezo.loan.common.utils.NetWorkUtils;
import com.veltezo.loan.testsupport.App;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Choose a product and apply, pick a coupon, sign, my loans, loan detail and cancel. */
public class LoanApplicationJobsTest extends App {

    @Test
    public void applyWithCouponThenSignAndSeeTheLoan() {
        certified("13000150001");
        ProductsActivity p = open(ProductsActivity.class, new Intent());
        TextView due = p.findViewById(R.id.products_due_amount);
        until(() -> due.length() > 0);
        assertEquals("489.25", due.getText().toString());
        ViewGroup amounts = p.findViewById(R.id.products_amount_grid);
        assertTrue(texts(amounts).contains("2000"));
        ((ViewGroup) amounts.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("968.50", due.getText().toString());
        p.findViewById(R.id.products_fees_detail).performClick();
        assertTrue(shown().contains("快速信审费"));

        p.findViewById(R.id.products_coupon).performClick();
        CouponChooseActivity c = next(p, CouponChooseActivity.class);
        ListView coupons = ((PullToRefreshListView) c.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        until(() -> coupons.getChildCount() > 2);
        assertNotSame(coupons.getChildAt(0), coupons.getChildAt(coupons.getChildCount() - 1));
        View row = coupons.getChildAt(2);
        assertTrue(texts(row).startsWith("20 |"));
        row.findViewById(R.id.cb_coupon_select).performClick();
        assertTrue(c.isFinishing());
        shadowOf(p).receiveResult(c.getIntent(), shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        assertEquals("998.50", due.getText().toString());

        p.findViewById(R.id.products_submit).performClick();
        until(p::isFinishing);
        SignLoanActivity s = next(p, SignLoanActivity.class);
        TextView amount = s.findViewById(R.id.tv_approve_amount);
        until(() -> amount.length() > 0);
        assertTrue(texts(s.findViewById(android.R.id.content)).contains("1000.00"));
        s.findViewById(R.id.iv_fee_detail).performClick();
        assertTrue(shown().contains("20.00"));
        View sign = s.findViewById(R.id.btn_sign);
        View agree = s.findViewById(R.id.cb_sign_loan_agreement);
        agree.performClick();
        assertFalse(sign.isClickable());
        agree.performClick();
        assertTrue(sign.isClickable());
        sign.performClick();
        until(() -> dialog().findViewById(R.id.tv_to_credit) != null);
        dialog().findViewById(R.id.tv_to_credit).performClick();

        MyLoanActivity m = next(s, MyLoanActivity.class);
        ListView list = loans(m);
        assertEquals("审核中 ffffa33d", status(list, 1));
        assertNotSame(list.getChildAt(0), list.getChildAt(2));
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertNull(shadowOf(m).peekNextStartedActivity());
        list.performItemClick(list.getChildAt(1), 1, 1);
        // the total cost row tapped before the detail has loaded
        Robolectric.buildActivity(LoanDetailActivity.class, shadowOf(m).peekNextStartedActivity()).create().get()
                .findViewById(R.id.total_cost).performClick();
        assertTrue(dialog().isShowing());
        LoanDetailActivity d = next(m, LoanDetailActivity.class);
        until(() -> ((TextView) d.findViewById(R.id.status_content)).length() > 0);
        d.findViewById(R.id.contract_content).performClick();
        assertTrue(shadowOf(d).getNextStartedActivity().getStringExtra("h5_url").contains("queryContract?type=3"));
        assertEquals(View.GONE, d.findViewById(R.id.countdown_text).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.order_buttons).getVisibility());
    }

    /** Signing sends the device's address; Wi-Fi on but not connected gives none, so the interface's is sent. */
    @Test
    public void signingAddressWithWifiOnButNotConnectedIsTheInterfaces() {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        assertEquals(0, wifi.getConnectionInfo().getIpAddress());
        assertNotEquals("0.0.0.0", NetWorkUtils.getIpAddress(app));
    }

    @Test
    public void noLoansThenApplyUncertifiedThenCancelFromDetail() {
        String token = login("13000150002");
        MyLoanActivity empty = open(MyLoanActivity.class, new Intent());
        until(() -> empty.findViewById(R.id.error_view_main).getVisibility() == View.VISIBLE);
        for (int i = 0; i < 10; i++) {
            post("/m/order/create", token, m("productId", "P1", "version", "1", "loanAmount", "500", "loanCycle", "7"));
            String id = post("/m/order/list", token, m()).getAsJsonObject().getAsJsonArray("rows").get(0).getAsJsonObject().get("loanOrderId").getAsString();
            post("/m/order/cancel", token, m("loanOrderId", id));
        }

        ProductsActivity p = open(ProductsActivity.class, new Intent());
        until(() -> ((TextView) p.findViewById(R.id.products_due_amount)).length() > 0);
        p.findViewById(R.id.products_submit).performClick();
        until(() -> dialog() != null && shown().contains("请先完成认证"));

        MyLoanActivity m = open(MyLoanActivity.class, new Intent());
        ListView list = loans(m);
        assertEquals(12, list.getCount());
        PullToRefreshListView pull = m.findViewById(R.id.loan_listview);
        list.setSelection(11);
        idle();
        drag(pull, 400, 300, 100);
        until(() -> list.getCount() == 13);
        list.setSelection(0);
        idle();
        drag(pull, 100, 200, 400);
        until(() -> pull.getScrollY() == 0);
        assertEquals(12, list.getCount());
        assertEquals("待认证 ffffa33d", status(list, 1));
        list.performItemClick(list.getChildAt(1), 1, 1);
        LoanDetailActivity d = next(m, LoanDetailActivity.class);
        TextView state = d.findViewById(R.id.status_content);
        until(() -> state.length() > 0);
        assertTrue(((TextView) d.findViewById(R.id.countdown_text)).getText().toString().contains("23:5"));
        d.findViewById(R.id.total_cost).performClick();
        assertTrue(shown().contains("9.25"));
        TextView cancel = d.findViewById(R.id.order_button_primary);
        assertEquals("取消借款", cancel.getText().toString());
        cancel.performClick();
        dialog().findViewById(R.id.layoutBtnAlertCommonRightMain).performClick();
        until(() -> state.getText().toString().equals("已取消"));
        assertEquals(View.GONE, d.findViewById(R.id.countdown_text).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.order_buttons).getVisibility());
        until(() -> status(list, 1).startsWith("已取消"));
        assertEquals(12, list.getCount());
    }

    @Test
    public void myLoansKeepTheirRowsWhenRecreatedAndClosedScreensLeaveTheBus() {
        String token = login("13000150003");
        post("/m/order/create", token, m("productId", "P1", "version", "1", "loanAmount", "500", "loanCycle", "7"));
        ActivityController<MyLoanActivity> loans = Robolectric.buildActivity(MyLoanActivity.class, new Intent()).setup();
        MyLoanActivity first = loans.get();
        assertEquals(3, loans(first).getCount());
        loans.recreate();
        idle();
        assertEquals(3, ((PullToRefreshListView) loans.get().findViewById(R.id.loan_listview)).getRefreshableView().getCount());
        ActivityController<ProductsActivity> products = Robolectric.buildActivity(ProductsActivity.class, new Intent()).setup();
        products.destroy();
        loans.destroy();
        for (Activity closed : new Activity[]{first, loans.get(), products.get()}) {
            assertFalse(EventBus.getDefault().isRegistered(closed));
        }
    }

    /** The user drags a finger over the view through the given heights. */
    private static void drag(View view, int... ys) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, ys[Math.min(i, ys.length - 1)], 0));
        }
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static String shown() {
        idle();
        return texts(dialog().getWindow().getDecorView());
    }

    private static ListView loans(Activity m) {
        ListView list = ((PullToRefreshListView) m.findViewById(R.id.loan_listview)).getRefreshableView();
        until(() -> list.getChildCount() > 2);
        return list;
    }

    /** The status text of a row of my loans and the colour behind it. */
    private static String status(ListView list, int row) {
        TextView t = list.getChildAt(row).findViewById(R.id.text_view_item_loan_detail_status);
        return t.getText() + " " + Integer.toHexString(((ColorDrawable) t.getBackground()).getColor());
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    /** Logs the phone in and certifies all four steps at the server (setup). */
    private static void certified(String phone) {
        String t = login(phone);
        String task = post("/m/auth/phone", t, m("requiredAuthentication", new Object[]{m("authenticationType", 0, "serviceValue", "123456")}))
                .getAsJsonObject().get("taskId").getAsString();
        post("/m/auth/phone", t, m("taskId", task, "requiredAuthentication", new Object[]{m("authenticationType", 1, "serviceValue", SERVER.smsCode(phone))}));
        post("/m/auth/person", t, m("marriage", "1", "educationalLevel", "1", "contactRelationship1", "1", "contactRelationship2", "2",
                "contactName1", "张三", "contactName2", "李四", "address", "一路1号", "province", "北京", "city", "北京",
                "contactPhoneNumber1", "13900150001", "contactPhoneNumber2", "13900150002"));
        post("/m/bank/auth", t, m("name", "王五", "creditNumber", "110101199001011234", "reservedNumber", phone, "cardNumber", "6222020000150001"));
        post("/m/auth/idcard", t, m("pictureData", "front"));
        post("/m/auth/idcard", t, m("pictureData", "back"));
        post("/m/auth/face", t, m("faceImg", "face"));
        post("/m/auth/idcard/submit", t, m());
    }
}
