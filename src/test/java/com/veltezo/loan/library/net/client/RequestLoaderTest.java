package com.veltezo.loan.library.net.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.Loader;

import com.sun.net.httpserver.HttpServer;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.library.AppConfigLib;
import com.veltezo.loan.library.net.error.RequestError;
import com.veltezo.loan.model.response.LoginOutput;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit.http.UrlFactory;
import retrofit.tncache.Strings;
import retrofit.tnobject.BaseServerResponse;

/** A call posts its JSON with the token and comes back typed, as a server error, as a network error, or from the cache first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestLoaderTest {
    private HttpServer server;
    private volatile String answer;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<Object> results = new ArrayList<>();
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " " + Strings.toString(exchange.getRequestBody()));
            byte[] body = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ApiConfig.sHead = "http://127.0.0.1:" + server.getAddress().getPort() + "/fcp-web";
        AppConfigLib.init(RuntimeEnvironment.getApplication());
        AppConfigLib.setToken("tk1");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static String ok(String token) {
        return "{\"success\":true,\"errorCode\":0,\"msg\":\"\",\"data\":{\"token\":\"" + token + "\"}}";
    }

    private void request(final UrlFactory url, final Object body, final String cacheKey, int count) throws Exception {
        BaseLoaderCallback<LoginOutput> callback = new BaseLoaderCallback<LoginOutput>(activity) {
            @Override
            public Loader<BaseServerResponse> createLoader() {
                return RequestLoaderFactory.createLoader(activity, url, body, cacheKey, 60000, false);
            }

            @Override
            public void onResponse(LoginOutput data, boolean isCache) {
                results.add(data.token + (isCache ? " cache" : " net"));
            }

            @Override
            public void onError(RequestError error) {
                results.add(error);
            }

            @Override
            protected Type getType() {
                return LoginOutput.class;
            }
        };
        activity.getSupportLoaderManager().restartLoader(callback.hashCode(), null, callback);
        for (long end = System.currentTimeMillis() + 10000; results.size() < count && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(count, results.size());
    }

    @Test
    public void successDeliversTypedData() throws Exception {
        answer = ok("t2");
        request(ApiConfig.Login, Collections.singletonMap("phoneNumber", "13800000000"), "", 1);
        assertEquals("t2 net", results.get(0));
        assertEquals("POST /fcp-web/m/cust/login?token=tk1 application/json; charset=UTF-8 {\"phoneNumber\":\"13800000000\"}",
                requests.get(0));
    }

    @Test
    public void errorEnvelopeReachesOnError() throws Exception {
        answer = "{\"success\":false,\"errorCode\":7130003,\"msg\":\"请先登录\",\"data\":null}";
        request(ApiConfig.Login, new Object(), "", 1);
        RequestError error = (RequestError) results.get(0);
        assertEquals(7130003, error.getErrorCode());
        assertEquals("请先登录", error.getErrorMessage());
        assertFalse(error.isNetworkError());
    }

    @Test
    public void noServerGivesNetworkError() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        ApiConfig.sHead = "http://127.0.0.1:" + closed.getLocalPort();
        request(ApiConfig.Login, new Object(), "", 1);
        assertTrue(((RequestError) results.get(0)).isNetworkError());
    }

    @Test
    public void cachedEntryAnswersFromCacheThenFromNetwork() throws Exception {
        String key = ApiConfig.SupportBankQuery.getUrl() + "{}";
        answer = ok("t1");
        request(ApiConfig.SupportBankQuery, new Object(), key, 1);
        answer = ok("t2");
        request(ApiConfig.SupportBankQuery, new Object(), key, 3);
        assertEquals(Arrays.asList("t1 net", "t1 cache", "t2 net"), results);
    }
}
