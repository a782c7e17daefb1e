/*
 * Static dispatcher for app links and web links. The shorter overloads fill in defaults (no param,
 * empty title, web links in the web view) and funnel into one method. With openHttpInWeb set,
 * http, https and file URIs open WebViewActivity; otherwise the URI host selects a registered
 * RouteHandler, whose result is returned.
 */
package com.veltezo.loan.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.veltezo.loan.activity.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class UrlRouter {

    // keyed by uri host
    private static Map<String, RouteHandler> handlers = new HashMap<>();

    static {
        RouteRegistrar.registerAll();
    }

    public static void registerHandler(String host, RouteHandler handler) {
        if (TextUtils.isEmpty(host) || handler == null) {
            return;
        }
        handlers.put(host, handler);
    }

    public static boolean route(Context context, String url) {
        return !TextUtils.isEmpty(url) && route(context, Uri.parse(url));
    }

    public static boolean route(Context context, Uri uri) {
        return route(context, uri, null);
    }

    public static boolean route(Context context, Uri uri, Object param) {
        return route(context, uri, param, true);
    }

    public static boolean route(Context context, Uri uri, Object param, boolean openHttpInWeb) {
        return route(context, uri, param, "", openHttpInWeb);
    }

    public static boolean route(Context context, Uri uri, Object param, String title, boolean openHttpInWeb) {
        if (uri == null || context == null) {
            return false;
        }
        if (openHttpInWeb) {
            String scheme = uri.getScheme();
            // The scheme comparison is case-sensitive, so "HTTP" is not caught here and goes on to
            // the host lookup.
            if ("https".equals(scheme)
                    || "http".equals(scheme)
                    || "file".equals(scheme)) {
                openWebView(context, uri.toString(), title);
                return true;
            }
        }
        // A host with no registered handler, or a null host, returns false, since registerHandler
        // never stores an empty key.
        RouteHandler handler = handlers.get(uri.getHost());
        return handler != null && handler.handle(context, uri, param);
    }

    public static void openWebView(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("h5_title", title);
        intent.putExtra("h5_url", url);
        // A non-Activity context, such as the application used by the push handler, needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
