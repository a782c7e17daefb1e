package com.veltezo.loan.library.net.client;

import android.content.Context;
import android.support.v4.content.Loader;

import com.google.gson.JsonNull;
import com.veltezo.loan.library.AppConfigLib;
import com.veltezo.loan.library.common.utils.AppInfoUtils;
import com.veltezo.loan.library.common.utils.JsonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import retrofit.http.UrlFactory;
import retrofit.tncache.CachedRestApiLoader;
import retrofit.tncache.Strings;
import retrofit.tnobject.BaseServerResponse;
import retrofit.tnobject.TnNetUtils;

/**
 * 创建请求 Loader; POST JSON 请求体, token 为 url 参数, 返回 JSON 格式的 {@link BaseServerResponse}
 */
public class RequestLoaderFactory {

    public static Loader<BaseServerResponse> createLoader(Context context, final UrlFactory urlInfo, Object request,
            String cacheKey, long cacheMsecs, boolean isRefresh) {
        return new CachedRestApiLoader<BaseServerResponse, Object>(context, request, cacheKey, cacheMsecs, isRefresh, false) {
            @Override
            protected BaseServerResponse call() throws Exception {
                return post(urlInfo, request);
            }
        };
    }

    static BaseServerResponse post(UrlFactory urlInfo, Object request) throws IOException {
        String token = AppConfigLib.getToken();
        URL url = new URL(urlInfo.getUrl() + "?token=" + URLEncoder.encode(token == null ? "" : token, "UTF-8"));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("appVersion", AppInfoUtils.getCurrentVersionName());
            OutputStream out = conn.getOutputStream();
            out.write(TnNetUtils.encode(request).getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getInputStream();
            BaseServerResponse response = JsonUtils.decode(Strings.toString(in), BaseServerResponse.class);
            if (response.data == JsonNull.INSTANCE) {
                response.data = null;
            }
            return response;
        } finally {
            conn.disconnect();
        }
    }
}
