package com.veltezo.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.com.dorrario.android.fingerprint.FRMS;
import cn.com.dorrario.android.storage.FingerprintStore;

import com.sun.net.httpserver.HttpServer;
import com.veltezo.loan.library.AppConfigLib;
import com.veltezo.loan.library.common.utils.FingerPrint;
import com.veltezo.loan.testsupport.App;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

/** The app's start asks for the device fingerprint; an answer without a valid device id leaves none stored. */
public class FingerPrintTest extends App {
    private static HttpServer server;
    private static volatile int hits;
    private static String url;

    /** Runs before Robolectric creates the Application, so its start asks this server. */
    @BeforeClass
    public static void answerWithAnInvalidId() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/device-fingerprint", exchange -> {
            byte[] bytes = "{\"deviceId\":\"short\",\"expTime\":86400000}".getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
            hits++;
        });
        server.start();
        url = FingerPrint.URL;
        FingerPrint.URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/device-fingerprint";
        FingerPrint.mFingerPrintData = null;
        AppConfigLib.setFingerPrint(null);
    }

    @AfterClass
    public static void restoreUrl() {
        server.stop(0);
        FingerPrint.URL = url;
    }

    @Test
    public void invalidDeviceIdAtStartStoresNoFingerprint() {
        until(() -> hits == 1 && FRMS.getInstance().getPolicy() == null); // the request has ended
        assertNull(AppConfigLib.getFingerPrint());
        assertNull(FingerPrint.mFingerPrintData);
        assertEquals("", FingerprintStore.getFingerprint(RuntimeEnvironment.getApplication()));
    }
}
