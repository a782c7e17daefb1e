package com.veltezo.loan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.webkit.CookieManager;
import android.widget.TextView;

import cn.com.dorrario.android.collection.EnvValidate;
import cn.com.dorrario.android.storage.FingerprintStore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.veltezo.loan.R;
import com.veltezo.loan.activity.CertificationByUserInfoActivity;
import com.veltezo.loan.activity.HelpCenterActivity;
import com.veltezo.loan.activity.HomeActivity;
import com.veltezo.loan.activity.MessageCenterActivity;
import com.veltezo.loan.activity.ProductsActivity;
import com.veltezo.loan.activity.SettingActivity;
import com.veltezo.loan.activity.WebViewActivity;
import com.veltezo.loan.common.constant.H5UrlConfig;
import com.veltezo.loan.library.AppConfigLib;
import com.veltezo.loan.library.common.utils.FingerPrint;
import com.veltezo.loan.testsupport.App;
import com.veltezo.tatracker.config.TAConfig;
import com.veltezo.tatracker.model.protobuf.TAInfo;
import com.veltezo.tatracker.network.SendTaInfoHandler;
import com.veltezo.tatracker.utils.TaInfoUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/** The jobs without a screen - device fingerprint, analytics tracker, location. */
public class FingerprintTrackerAndLocationJobsTest extends App {

    @Test
    public void fingerprintAtStartReachesConfigAndCookiesAndIsKeptOverARestart() {
        Application app = RuntimeEnvironment.getApplication();
        until(() -> FingerPrint.mFingerPrintData != null);
        FingerprintStore.removeFingerprint(app);
        restart(app);
        String id = AppConfigLib.getFingerPrint();
        assertTrue(id, id.matches("[0-9a-f]{64}"));
        int devices = SERVER.devices();
        open(WebViewActivity.class, new Intent().putExtra("h5_url", SERVER.url() + "/page"));
        assertTrue(CookieManager.getInstance().getCookie(H5UrlConfig.getDomain()).contains("fingerPrint=" + id));
        ShadowBuild.setBrand("restarted"); // a new request would now make a new device at the server
        restart(app);
        assertEquals(id, AppConfigLib.getFingerPrint());
        assertEquals(devices, SERVER.devices());
    }

    private static void restart(Application app) {
        FingerPrint.mFingerPrintData = null;
        AppConfigLib.setFingerPrint(null);
        app.onCreate();
        until(() -> AppConfigLib.getFingerPrint() != null);
    }

    @Test
    public void anEmulatorIsToldWithoutThePhonePermission() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        ShadowBuild.setBrand("generic");
        EnvValidate env = new EnvValidate(app);
        assertTrue(env.isEmulatorEnvironment());
        assertEquals('1', env.getEmulatorCode().charAt(3));
    }

    @Test
    public void screensReachTheTrackerInBatchesAndAFailedPostIsRetried() throws Exception {
        Class<?>[] screens = {HomeActivity.class, ProductsActivity.class, HelpCenterActivity.class,
                SettingActivity.class, MessageCenterActivity.class};
        List<String> visited = new ArrayList<>();
        int before = SERVER.taEvents().size();
        for (int i = 0; i < 9; i++) { // batches of 5 in the foreground: 9 visits send the first 5 whatever was queued
            visited.add("/APP/android/loan/" + visit(screens[i % 5]));
        }
        until(() -> Collections.indexOfSubList(pages(before), visited.subList(0, 5)) >= 0);

        TAConfig.URL_TA_PATH = SERVER.url() + "/down";
        int sent = SERVER.taEvents().size();
        for (Class<?> screen : screens) {
            visit(screen);
        }
        SendTaInfoHandler handler = SendTaInfoHandler.getInstance();
        until(() -> handler.hasMessages(0) && (int) ReflectionHelpers.getField(handler, "mReSendCount") == 1);
        assertEquals(sent, SERVER.taEvents().size());
        TAConfig.URL_TA_PATH = SERVER.trackerUrl();
        ShadowSystemClock.advanceBy(Duration.ofMillis(TAConfig.TA_SEND_INTERVAL));
        until(() -> pages(sent).size() >= 5);
    }

    @Test
    public void theTrackerSendsTheInterfaceAddressWhenWifiIsOnButNotJoined() {
        Application app = RuntimeEnvironment.getApplication();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        assertNotEquals("0.0.0.0", TaInfoUtils.getDeviceInfo(app).networkInfo.ip);
    }

    private static String visit(Class<?> screen) {
        open(screen.asSubclass(Activity.class), new Intent());
        return screen.getSimpleName().replace("Activity", "");
    }

    private static List<String> pages(int from) throws Exception {
        List<String> r = new ArrayList<>();
        List<TAInfo> all = SERVER.taEvents();
        for (TAInfo info : all.subList(from, all.size())) {
            r.add(info.ta.vu);
        }
        return r;
    }

    /** The platform's geocoder: Robolectric's answers per instance, the stand-in makes its own. */
    @Implements(Geocoder.class)
    public static class Places {
        static List<Address> found;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return found;
        }
    }

    @Test
    @Config(shadows = Places.class)
    public void aFixFillsTheLocationThatHomeAndPersonalInfoSendAndNoFixLeavesItEmpty() {
        HomeActivity home = open(HomeActivity.class, new Intent());
        grant(home);
        idle();
        assertEquals("", AppConfigLib.getLocationProvince() + AppConfigLib.getLocationDistrict());
        assertFalse(home.isFinishing());

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        Address place = new Address(Locale.CHINA);
        place.setCountryName("中国");
        place.setAdminArea("浙江省");
        place.setLocality("杭州市");
        place.setSubLocality("西湖区");
        Places.found = Collections.singletonList(place);
        home = open(HomeActivity.class, new Intent());
        grant(home);
        idle();
        assertEquals("浙江省杭州市西湖区", AppConfigLib.getLocationProvince() + AppConfigLib.getLocationCity()
                + AppConfigLib.getLocationDistrict());

        String phone = "13800002001";
        String token = login(phone);
        phoneAuth(phone, token);
        Map<String, Object> person = new HashMap<>();
        String[] form = {"marriage", "0", "educationalLevel", "1", "contactRelationship1", "0",
                "contactRelationship2", "1", "contactName1", "张三", "contactName2", "李四",
                "contactPhoneNumber1", "13900002001", "contactPhoneNumber2", "13900002002", "address", "文三路1号",
                "province", "浙江省", "city", "杭州市", "district", "西湖区"};
        for (int i = 0; i < form.length; i += 2) {
            person.put(form[i], form[i + 1]);
        }
        post("/m/auth/person", token, person);
        CertificationByUserInfoActivity info = open(CertificationByUserInfoActivity.class, new Intent());
        grant(info);
        until(() -> ((TextView) info.findViewById(R.id.tv_marital_status)).length() > 0);
        info.findViewById(R.id.btn_submit).performClick();
        until(() -> post("/m/auth/person/query", token, new Object()).getAsJsonObject().has("locateProvince"));
        JsonObject sent = post("/m/auth/person/query", token, new Object()).getAsJsonObject();
        assertEquals("浙江省杭州市西湖区", sent.get("locateProvince").getAsString() + sent.get("locateCity").getAsString()
                + sent.get("locateDistrict").getAsString());
    }

    /** Passes the carrier step at the server (service password, then each code it asks for). */
    private static void phoneAuth(String phone, String token) {
        Map<String, Object> in = new HashMap<>();
        in.put("requiredAuthentication", Collections.singletonList(code(0, "123456")));
        JsonObject r;
        while ((r = post("/m/auth/phone", token, in).getAsJsonObject()).get("needMore").getAsBoolean()) {
            List<Object> given = new ArrayList<>();
            for (JsonElement e : r.getAsJsonArray("requiredAuthentication")) {
                int k = e.getAsJsonObject().get("authenticationType").getAsInt();
                given.add(code(k, k == 1 ? SERVER.smsCode(phone) : SERVER.captcha(phone)));
            }
            in.put("taskId", r.get("taskId").getAsString());
            in.put("requiredAuthentication", given);
        }
    }

    private static Map<String, Object> code(int type, String value) {
        Map<String, Object> m = new HashMap<>();
        m.put("authenticationType", type);
        m.put("serviceValue", value);
        return m;
    }
}
