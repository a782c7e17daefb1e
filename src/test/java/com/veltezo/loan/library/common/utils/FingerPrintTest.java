package com.veltezo.loan.library.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.com.dorrario.android.storage.FingerprintStore;

import com.sun.net.httpserver.HttpServer;
import com.veltezo.loan.library.AppConfigLib;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;

/** The device fingerprint comes from the local endpoint, is kept, reused within its expiry; a bad answer fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FingerPrintTest {
    private static final String ID = "0123456789abcdef0123456789abcdef";

    private HttpServer server;
    private volatile String answer;
    private volatile int hits;
    private volatile String body;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/device-fingerprint", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
            body = out.toString("UTF-8");
            byte[] bytes = answer.getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
            hits++;
        });
        server.start();
        FingerPrint.URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/device-fingerprint";
        FingerPrint.mFingerPrintData = null;
        AppConfigLib.setFingerPrint(null);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void answerWithoutValidIdReachesOnFailed() throws Exception {
        answer = "{\"deviceId\":\"short\",\"expTime\":86400000}";
        final Boolean[] result = new Boolean[1];
        new FingerPrint().getFingerData(app, ok -> result[0] = ok);
        waitFor(() -> result[0] != null);
        assertEquals(Boolean.FALSE, result[0]);
        assertEquals(1, hits);
        assertEquals(null, AppConfigLib.getFingerPrint());
        assertEquals("", FingerprintStore.getFingerprint(app));
    }
}
