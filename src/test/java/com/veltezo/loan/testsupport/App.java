package com.veltezo.loan.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.library.AppConfigLib;
import com.veltezo.loan.model.response.LoginOutput;
import com.veltezo.loan.server.LenderServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app as a user would, against the server replacement: one server per sandbox, and the app's
 * settings (API head, fingerprint and tracker URLs) pointed at it before the Application starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class App {
    public static final LenderServer SERVER = start();
    private static int shots;

    /** Runs before Robolectric creates the Application, so the settings are in place when it starts. */
    @BeforeClass
    public static void startServer() {
        SERVER.url();
    }

    private static LenderServer start() {
        try {
            LenderServer server = new LenderServer();
            System.setProperty("api.head", server.apiHead());
            System.setProperty("h5.head", server.url());
            System.setProperty("fingerprint.url", server.fingerprintUrl());
            System.setProperty("ta.url", server.trackerUrl());
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Each test is a fresh app process: no subscriber or token left from the test before. */
    @Before
    public void freshProcess() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        AppConfigLib.sToken = null;
    }

    /** Calls the server as the app does (POST, JSON body, token query) and returns the envelope's data. */
    public static JsonElement post(String path, String token, Object body) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(SERVER.apiHead() + path
                    + (token == null ? "" : "?token=" + token)).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
                JsonObject envelope = new JsonParser().parse(in).getAsJsonObject();
                if (!envelope.get("success").getAsBoolean()) {
                    throw new AssertionError(path + ": " + envelope);
                }
                return envelope.get("data");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs the phone in at the server and stores the session as LoginActivity.handleLoginResult does. */
    public static String login(String phone) {
        Map<String, String> body = new HashMap<>();
        body.put("phoneNumber", phone);
        post("/m/cust/identifyCode", null, body);
        body.put("identifyCode", SERVER.smsCode(phone));
        LoginOutput out = new Gson().fromJson(post("/m/cust/login", null, body), LoginOutput.class);
        UserSession.setLoggedIn(true);
        UserSession.setUserId(phone);
        UserSession.saveUserPhone(phone);
        UserSession.setToken(out.token);
        UserSession.setUserAlias(out.aliasName);
        UserSession.setNewComer(out.isNewComer);
        return out.token;
    }

    /** Runs the main looper (and waits for background threads) until the condition holds. */
    public static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user grants every permission the activity asked for last. */
    public static void grant(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Opens the activity that the given one started last, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return open(type, intent);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The view is on screen with a size, so what it shows is drawn. */
    public static boolean drawn(View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** The visible texts of a screen, in layout order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Prints the screen and saves a PNG of it under target/screens. */
    public static void show(Activity activity) {
        View root = activity.getWindow().getDecorView();
        System.out.println("[screen] " + activity.getClass().getSimpleName() + ": " + texts(root));
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        String name = String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
