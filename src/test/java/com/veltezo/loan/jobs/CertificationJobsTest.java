package com.veltezo.loan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.megvii.livenesslib.util.SerializableHashMap;
import com.veltezo.loan.R;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.activity.CertificationByFaceIDActivity;
import com.veltezo.loan.activity.CertificationByFaceIDActivityStep2;
import com.veltezo.loan.activity.CertificationByPhoneActivity;
import com.veltezo.loan.activity.CertificationByPhoneActivityStep2;
import com.veltezo.loan.activity.CertificationByPhoneActivityStep3;
import com.veltezo.loan.activity.CertificationByUserInfoActivity;
import com.veltezo.loan.activity.CertificationOrUpdateBankActivity;
import com.veltezo.loan.activity.HomeActivity;
import com.veltezo.loan.library.common.utils.UploadService;
import com.veltezo.loan.testsupport.App;
import com.veltezo.loan.view.AlertMsgDialog;
import com.veltezo.loan.view.CompletionListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The certification overview and its four steps, each run from its screen. */
public class CertificationJobsTest extends App {

    @Test
    public void overviewShowsTheServersStatusesAndKeepsTheOrder() {
        user("13014000001", 1);
        HomeActivity home = certificationTab();
        assertEquals(R.drawable.icon_pend, icon(home, R.id.iv_user_icon));
        for (int id : new int[]{R.id.iv_top_icon, R.id.iv_phone_icon, R.id.iv_user_icon, R.id.iv_bank_icon, R.id.iv_face_icon}) {
            assertTrue(drawn(home.findViewById(id)));
        }
        click(home, R.id.layout_face);
        assertEquals(str(R.string.warrning_complete_certification_by_user_info), ShadowToast.getTextOfLatestToast());
        click(home, R.id.layout_user);
        started(home, CertificationByUserInfoActivity.class);
    }

    @Test
    public void phoneCarrierTakesPasswordSmsAndCaptcha() {
        String phone = "13800140002";
        login(phone);
        CertificationByPhoneActivity a = open(CertificationByPhoneActivity.class, intent(CertificationByPhoneActivity.class));
        until(() -> text(a, R.id.text_isp).equals("中国移动"));
        click(a, R.id.btn_back);
        assertEquals(str(R.string.phone_auth_quit_content), dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutBtnAlertCommonCancel).performClick();
        type(a, R.id.edit_code, "123");
        assertFalse(a.findViewById(R.id.btn_next).isEnabled());
        type(a, R.id.edit_code, "123456");
        click(a, R.id.btn_next);
        until(a::isFinishing);

        CertificationByPhoneActivityStep2 sms = next(a, CertificationByPhoneActivityStep2.class);
        String first = SERVER.smsCode(phone);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        click(sms, R.id.text_resend);
        until(() -> !first.equals(SERVER.smsCode(phone)));
        type(sms, R.id.edit_sms_code, SERVER.smsCode(phone));
        click(sms, R.id.btn_next);
        until(sms::isFinishing);

        CertificationByPhoneActivityStep3 captcha = next(sms, CertificationByPhoneActivityStep3.class);
        String old = SERVER.captcha(phone);
        click(captcha, R.id.text_captcha_tip);
        until(() -> !old.equals(SERVER.captcha(phone)));
        type(captcha, R.id.edit_captcha, SERVER.captcha(phone));
        click(captcha, R.id.btn_next);
        until(captcha::isFinishing);
        assertEquals(str(R.string.auth_success), ShadowToast.getTextOfLatestToast());
        started(captcha, CertificationByUserInfoActivity.class);
    }

    @Test
    public void personalInfoIsPrefilledPickedAndSubmitted() {
        String token = user("13014000003", 2);
        CertificationByUserInfoActivity u = open(CertificationByUserInfoActivity.class, intent(CertificationByUserInfoActivity.class));
        until(() -> text(u, R.id.edt_contact_person_name1).equals("张三"));
        click(u, R.id.tv_marital_status);
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_content);
        list.performItemClick(null, 0, 0);
        type(u, R.id.et_detailed_address, "新街2号");
        click(u, R.id.btn_submit);
        until(u::isFinishing);
        assertTrue(started(u, CertificationOrUpdateBankActivity.class).getBooleanExtra("is_from_auth", false));
        JsonObject stored = post("/m/auth/person/query", token, m()).getAsJsonObject();
        assertEquals(0, stored.get("marriage").getAsInt());
        assertEquals("新街2号", stored.get("address").getAsString());
    }

    @Test
    public void bankCardIsLookedUpCheckedBoundAndChanged() {
        String token = user("13014000004", 2);
        CertificationOrUpdateBankActivity b = open(CertificationOrUpdateBankActivity.class,
                intent(CertificationOrUpdateBankActivity.class).putExtra("is_from_auth", true));
        type(b, R.id.et_name_container, "王五");
        type(b, R.id.et_id_container, "11010519491231002X");
        type(b, R.id.et_card_container, "622202020011223");
        click(b, R.id.btn_submit);
        assertEquals(str(R.string.verify_bank_card), ShadowToast.getTextOfLatestToast());
        type(b, R.id.et_card_container, "6222020200112233445");
        b.findViewById(R.id.et_card_container).requestFocus();
        b.findViewById(R.id.et_phone_container).requestFocus();
        until(() -> text(b, R.id.tv_deposit_bank).equals("工商银行"));
        type(b, R.id.et_phone_container, "13914000004");
        assertEquals(View.VISIBLE, b.findViewById(R.id.rl_phone).getVisibility());
        click(b, R.id.btn_submit);
        assertEquals(str(R.string.verify_code_input), ShadowToast.getTextOfLatestToast());
        click(b, R.id.tv_send_code);
        until(() -> SERVER.smsCode("13914000004") != null);
        type(b, R.id.et_sms_container, SERVER.smsCode("13914000004"));
        click(b, R.id.btn_submit);
        until(b::isFinishing);
        started(b, CertificationByFaceIDActivity.class);

        CertificationOrUpdateBankActivity c = open(CertificationOrUpdateBankActivity.class, intent(CertificationOrUpdateBankActivity.class));
        until(() -> text(c, R.id.et_card_container).endsWith("3445"));
        type(c, R.id.et_card_container, "6217000000123456");
        click(c, R.id.tv_send_code);
        until(() -> !c.findViewById(R.id.tv_send_code).isEnabled());
        type(c, R.id.et_sms_container, SERVER.smsCode("13914000004"));
        click(c, R.id.btn_submit);
        until(c::isFinishing);
        assertEquals("建设银行(尾号3456)", post("/m/auth/status", token, m()).getAsJsonObject().get("bankCardInfo").getAsString());
    }

    @Test
    public void messageDialogShowsItsSecondPartWhenAsked() {
        user("13014000007", 2);
        CertificationOrUpdateBankActivity b = open(CertificationOrUpdateBankActivity.class,
                intent(CertificationOrUpdateBankActivity.class).putExtra("is_from_auth", true));
        AlertMsgDialog.getInstance(b, str(R.string.camera_permission_deny), str(R.string.permission_how_to_open),
                new CompletionListener() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onCancel() {
                    }
                }, true, str(R.string.common_cancel), true).showDialog();
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.layoutSecond).getVisibility());
    }

    @Test
    public void cardUploadTellsItsListenerTheServersAnswerOrTheFailure() throws Exception {
        login("13014000008");
        UploadService service = Robolectric.setupService(UploadService.class);
        File card = File.createTempFile("card", ".jpg");
        try (FileOutputStream out = new FileOutputStream(card)) {
            out.write(jpeg());
        }
        int[] status = {99};
        service.setCardCallBackListener((s, url) -> status[0] = s);
        service.upLoadImg(card.getPath(), "card.jpg");
        until(() -> status[0] != 99);
        assertEquals(UploadService.STATUS_SUCCESS, status[0]);

        status[0] = 99;
        assertTrue(card.delete());
        service.upLoadImg(card.getPath(), "card.jpg");
        until(() -> status[0] != 99);
        assertEquals(UploadService.STATUS_FAIL, status[0]);
    }

    @Test
    public void identityBeginsBehindTheRefusedLicenceAndCompletesCertification() {
        String token = user("13014000005", 3);
        post("/m/order/create", token, m("productId", "P1", "version", "1", "loanAmount", "500", "loanCycle", "7"));
        CertificationByFaceIDActivity f = face(intent(CertificationByFaceIDActivity.class));
        scanIdCard(f);
        click(f, R.id.next_button);

        CertificationByFaceIDActivityStep2 s = next(f, CertificationByFaceIDActivityStep2.class);
        click(s, R.id.retake_view);
        Intent started = shadowOf(s).getNextStartedActivity();
        SerializableHashMap map = new SerializableHashMap();
        map.getMap().put("image_best", jpeg());
        map.getStringMap().put("delta", "delta");
        shadowOf(s).receiveResult(started, Activity.RESULT_OK, new Intent()
                .putExtra("result", "{\"resultcode\":" + R.string.verify_success + "}").putExtra("map", map));
        until(() -> s.findViewById(R.id.face_layout).getVisibility() == View.VISIBLE);
        click(s, R.id.submit_button);
        until(() -> str(R.string.str_do_you_quite_auth).equals(dialogText()));

        HomeActivity home = certificationTab();
        until(() -> icon(home, R.id.iv_face_icon) == R.drawable.icon_check);
        assertTrue(UserSession.isAuthAllOk());
        assertEquals("OS0002A", post("/m/order/allInfo", token, m()).getAsJsonObject()
                .getAsJsonObject("orderInfo").get("statusCode").getAsString());
    }

    @Test
    public void greyUserSubmitsWithoutTheFace() {
        SERVER.grey.add("13014000006");
        String token = user("13014000006", 3);
        CertificationByFaceIDActivity f = face(intent(CertificationByFaceIDActivity.class).putExtra("is_grey", true));
        scanIdCard(f);
        click(f, R.id.next_button);
        until(() -> str(R.string.str_do_you_quite_auth).equals(dialogText()));
        assertEquals(1, post("/m/auth/status", token, m()).getAsJsonObject().get("identityStatus").getAsInt());
    }

    /** Opens the identity screen: its licence check runs, is refused and asks whether to give up uploading. */
    private static CertificationByFaceIDActivity face(Intent intent) {
        CertificationByFaceIDActivity f = open(CertificationByFaceIDActivity.class, intent);
        until(() -> str(R.string.str_do_you_quite_upload).equals(dialogText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutBtnAlertCommonRightMain).performClick();
        return f;
    }

    /** The user takes both sides of the ID card; the test hands back what the scanner would. */
    private static void scanIdCard(CertificationByFaceIDActivity f) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        for (int side = 0; side < 2; side++) {
            click(f, side == 0 ? R.id.front_card : R.id.back_card);
            ShadowDialog.getLatestDialog().findViewById(R.id.tvAlerCommontContent).performClick();
            Intent scan = shadowOf(f).getNextStartedActivity();
            assertEquals(side, scan.getIntExtra("side", -1));
            shadowOf(f).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("side", side).putExtra("idcardImg", jpeg()));
            int row = side == 0 ? R.id.row_front : R.id.row_number;
            until(() -> f.findViewById(row).getVisibility() == View.VISIBLE);
        }
        assertTrue(f.findViewById(R.id.next_button).isEnabled());
    }

    /** Logs the phone in and completes its first steps at the server. */
    private static String user(String phone, int steps) {
        String token = login(phone);
        if (steps > 0) {
            String task = post("/m/auth/phone", token, auth(0, "123456")).getAsJsonObject().get("taskId").getAsString();
            Map<String, Object> sms = auth(1, SERVER.smsCode(phone));
            sms.put("taskId", task);
            post("/m/auth/phone", token, sms);
        }
        if (steps > 1) {
            post("/m/auth/person", token, m("marriage", 1, "educationalLevel", 2, "contactRelationship1", 0,
                    "contactName1", "张三", "contactPhoneNumber1", "13900000001", "contactRelationship2", 1,
                    "contactName2", "李四", "contactPhoneNumber2", "13900000002", "address", "某路1号",
                    "province", "北京市", "city", "北京市", "district", "朝阳区"));
        }
        if (steps > 2) {
            post("/m/bank/auth", token, m("name", "王五", "creditNumber", "11010519491231002X",
                    "reservedNumber", phone, "cardNumber", "6222020200112233445"));
        }
        return token;
    }

    private static Map<String, Object> auth(int type, String value) {
        return m("requiredAuthentication", Collections.singletonList(m("authenticationType", type, "serviceValue", value)));
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static HomeActivity certificationTab() {
        HomeActivity home = open(HomeActivity.class, intent(HomeActivity.class));
        click(home, R.id.ll_certification);
        until(() -> icon(home, R.id.iv_phone_icon) == R.drawable.icon_check);
        return home;
    }

    private static Intent started(Activity a, Class<?> type) {
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(16, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static int icon(Activity a, int id) {
        android.graphics.drawable.Drawable d = ((ImageView) a.findViewById(id)).getDrawable();
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.tvAlertCommonContent);
        return t == null ? null : t.getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }
}
