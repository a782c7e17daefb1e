package com.veltezo.loan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veltezo.loan.R;
import com.veltezo.loan.activity.MyLoanActivity;
import com.veltezo.loan.activity.OverdueRepayActivity;
import com.veltezo.loan.activity.RepayAndRenewActivity;
import com.veltezo.loan.activity.RepayDetailActivity;
import com.veltezo.loan.activity.RepayNowActivity;
import com.veltezo.loan.testsupport.App;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Repay, renew and overdue repay, each from its screen against the server replacement. */
public class RepayAndRenewJobsTest extends App {
    private long moved;

    @After
    public void restoreClock() {
        SERVER.advance(-moved);
    }

    @Test
    public void repayShowsAmountsAndBillThenSettlesTheLoan() {
        loan("18600160001");
        RepayAndRenewActivity repay = open(RepayAndRenewActivity.class, new Intent().putExtra("is_repay", true));
        until(() -> text(repay, R.id.tv_detail).contains("元"));
        assertEquals("1018.50元", text(repay, R.id.tv_detail));
        assertEquals("7", text(repay, R.id.tv_loan_fee));
        repay.findViewById(R.id.tv_detail).performClick();
        String bill = texts(next(repay, RepayDetailActivity.class).getWindow().getDecorView());
        assertTrue(bill, bill.contains("1000.00元") && bill.contains("7天") && bill.contains("¥1018.50元"));
        repay.findViewById(R.id.btn_repay).performClick();
        repayNow(repay, "还款成功", "已还款");
    }

    @Test
    public void renewNeedsTheAgreementThenReplacesTheOrder() {
        loan("18600160002");
        RepayAndRenewActivity renew = open(RepayAndRenewActivity.class, new Intent().putExtra("is_repay", false));
        until(() -> text(renew, R.id.tv_renew_total_fee).length() > 0);
        ViewGroup grid = renew.findViewById(R.id.product_grid);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("88.50元", text(renew, R.id.tv_renew_total_fee));
        CheckBox agree = renew.findViewById(R.id.cb_agree);
        View button = renew.findViewById(R.id.btn_renew);
        agree.setChecked(false);
        assertFalse(button.isClickable());
        agree.performClick();
        assertTrue(button.isClickable());
        button.performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(texts(pay.getWindow().getDecorView()).contains("88.50元"));
        pay.findViewById(R.id.tv_confirm).performClick();
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_result_title) != null);
        toMyLoans(renew, "续借成功", "待还款 | ", "已续借");
    }

    @Test
    public void overdueRepayShowsDaysAndLateFeeThenRepays() {
        loan("18600160003");
        advance(8 * 24 * 60);
        OverdueRepayActivity overdue = open(OverdueRepayActivity.class, new Intent());
        until(() -> text(overdue, R.id.overdue_loan_amount).length() > 0);
        assertEquals("2", text(overdue, R.id.overdue_loan_amount));
        assertEquals("20.00元", text(overdue, R.id.overdue_fee_detail));
        assertEquals("1038.50元", text(overdue, R.id.overdue_repay));
        overdue.findViewById(R.id.overdue_repay_now).performClick();
        repayNow(overdue, "还款成功", "已还款");
    }

    /** Confirms on RepayNowActivity, hands its result back, then follows the success dialog to my loans. */
    private void repayNow(Activity from, String title, String status) {
        RepayNowActivity now = next(from, RepayNowActivity.class);
        assertTrue(texts(now.getWindow().getDecorView()).contains("工商银行"));
        now.findViewById(R.id.btn_close).performClick();
        until(now::isFinishing);
        shadowOf(from).receiveResult(now.getIntent(), shadowOf(now).getResultCode(), null);
        toMyLoans(from, title, status);
    }

    private void toMyLoans(Activity from, String title, String... statuses) {
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) done.findViewById(R.id.tv_result_title)).getText().toString());
        done.findViewById(R.id.tv_to_credit).performClick();
        MyLoanActivity loans = next(from, MyLoanActivity.class);
        until(() -> texts(loans.getWindow().getDecorView()).contains(statuses[statuses.length - 1]));
        String list = texts(loans.getWindow().getDecorView());
        for (String s : statuses) assertTrue(list, list.contains(s));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void advance(long minutes) {
        SERVER.advance(minutes * 60000);
        moved += minutes * 60000;
    }

    /** A fully certified user with a signed 1000 yuan / 7 day loan that has been paid out (OS0010A). */
    private void loan(String phone) {
        String token = login(phone);
        JsonObject task = post("/m/auth/phone", token, auth(0, "123456")).getAsJsonObject();
        Map<String, Object> sms = auth(1, SERVER.smsCode(phone));
        sms.put("taskId", task.get("taskId").getAsString());
        post("/m/auth/phone", token, sms);
        post("/m/auth/person", token, m("marriage", "1", "educationalLevel", "1", "contactRelationship1", "1", "contactRelationship2", "2",
                "contactName1", "张三", "contactName2", "李四", "contactPhoneNumber1", "13900160001", "contactPhoneNumber2", "13900160002",
                "address", "中关村大街1号", "province", "北京市", "city", "北京市"));
        post("/m/bank/auth", token, m("name", "王五", "creditNumber", "110101199001011234", "reservedNumber", phone, "cardNumber", "6222020000160001"));
        post("/m/auth/idcard", token, m("pictureData", "AA"));
        post("/m/auth/idcard", token, m("pictureData", "AA"));
        post("/m/auth/face", token, m("faceImg", "AA"));
        post("/m/auth/idcard/submit", token, m());
        post("/m/order/create", token, m("productId", "P1", "version", "1", "loanAmount", "1000", "loanCycle", "7", "promotionId", ""));
        String id = post("/m/order/list", token, m()).getAsJsonObject().getAsJsonArray("rows").get(0).getAsJsonObject().get("loanOrderId").getAsString();
        post("/m/order/sign", token, m("loanOrderId", id));
        advance(11);
    }

    private static Map<String, Object> auth(int type, String value) {
        return m("requiredAuthentication", Collections.singletonList(m("authenticationType", type, "serviceValue", value)));
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }
}
