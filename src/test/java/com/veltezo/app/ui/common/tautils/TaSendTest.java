package com.veltezo.app.ui.common.tautils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;
import com.veltezo.loan.common.utils.MainTaMapping;
import com.veltezo.loan.testsupport.App;
import com.veltezo.tatracker.config.TAConfig;
import com.veltezo.tatracker.model.protobuf.TAInfo;
import com.veltezo.tatracker.model.protobuf.TAInfos;
import com.veltezo.tatracker.network.HttpRequest;
import com.veltezo.tatracker.network.SendTaInfoHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

/** Screen events reach the tracker endpoint as gzipped protobuf TAInfos; failed posts are retried, then dropped. */
public class TaSendTest extends App {
    private HttpServer server;
    private final List<String> posted = new CopyOnWriteArrayList<>();
    private volatile int status = 200;
    private volatile int hits;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ta", exchange -> {
            hits++;
            if (status == 200) {
                for (TAInfo info : TAInfos.ADAPTER.decode(gunzip(exchange.getRequestBody())).infos) {
                    posted.add(info.ta.vu);
                }
            }
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        TAConfig.URL_TA_PATH = "http://127.0.0.1:" + server.getAddress().getPort() + "/ta";
        for (Class<?> c : new Class<?>[]{TATracker.class, TAManager.class, SendTaInfoHandler.class,
                MappingAndPatchHandler.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()
                        && !java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        TATracker.init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getPackageName());
        activity = Robolectric.buildActivity(Activity.class).get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static byte[] gunzip(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream gz = new GZIPInputStream(in);
        byte[] buf = new byte[4096];
        for (int n; (n = gz.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void open(String page) {
        TATracker.getInstance().onScreenCreate(activity, new MainTaMapping(), "com.veltezo.loan.activity." + page,
                "", null, null);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
        }
    }

    @Test
    public void aPostTheServerNeverAnswersFailsAfterItsTimeout() throws Exception {
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            FutureTask<Integer> post = new FutureTask<>(() -> new HttpRequest().submitPostData(
                    "http://127.0.0.1:" + silent.getLocalPort() + "/ta", new byte[]{1}, "utf-8"));
            new Thread(post).start();
            assertEquals(0, (int) post.get(30, TimeUnit.SECONDS));
        }
    }

    @Test
    public void failedPostIsRetriedThreeTimesThenDropped() throws Exception {
        status = 500;
        open("HomeActivity");
        for (int i = 1; i <= 3; i++) {
            final int n = i;
            waitFor(() -> hits >= n);
            waitFor(() -> SendTaInfoHandler.getInstance().hasMessages(0));
            ShadowSystemClock.advanceBy(Duration.ofMillis(TAConfig.TA_SEND_INTERVAL));
        }
        Thread.sleep(300);
        assertEquals(3, hits);
        status = 200;
        List<String> expected = new ArrayList<>();
        for (String page : new String[]{"LoginActivity", "ProductsActivity", "MyLoanActivity", "SettingActivity",
                "HelpCenterActivity"}) {
            open(page);
            expected.add("/APP/android/loan/" + page.replace("Activity", ""));
        }
        waitFor(() -> posted.size() >= 5);
        assertEquals(expected, posted);
    }
}
