package com.veltezo.loan.library.common.openurl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.veltezo.loan.library.common.utils.CommonUtils;
import com.veltezo.loan.library.common.utils.JsonUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * OpenUrl路由器
 * 通用url规则：
 * xiaoheiyu://HOST?pluginType=PLUGIN_TYPE&pageName=PAGE_NAME&parameters=PARAM_STRING
 * 例如：
 * 一个页面：xiaoheiyu://page?pageName=CLASSNAME&pluginType=PLUGIN_TYPE&parameters=PARAM_STRING
 * 调用宿主方法的xiaoheiyu://event?androidHandleClass=CLASSNAME&androidMethodName=METHODNAME&parameters=PARAM_STRING
 * Android客户端解析URL路由，调用Android定义的接口
 */
public class OpenUrlRouter {
    public static final String SCHEME = "xiaoheiyu";
    public static final String HOST_PAGE = "page";

    /**
     * Extra key that getBundleFromParamStr sets to the string "true" in each Bundle it returns, so
     * a receiving screen can tell it was opened through an open URL.
     */
    public static final String INTENT_IS_FROM_OPEN_URL = "intent_is_from_open_url";

    public static final String PAGE_NAME = "pageName";
    public static final String PARAMETERS = "parameters";

    /**
     * 跳转页面
     * 路由器入口
     */
    public static boolean route(Context context, String url) {
        // Returns false unless the url parses to scheme xiaoheiyu and host page.
        if (context != null && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (SCHEME.equals(uri.getScheme()) && HOST_PAGE.equals(uri.getHost())) {
                return handlePageJump(context, uri);
            }
        }
        return false;
    }

    /**
     * 页面跳转处理
     */
    public static boolean handlePageJump(Context context, Uri uri) {
        if (context != null && uri != null) {
            return handleHostActivityJump(context, uri);
        }
        return false;
    }

    /**
     * 处理跳转到主工程的页面
     */
    public static boolean handleHostActivityJump(Context context, Uri uri) {
        if (context == null || uri == null) {
            return false;
        }

        String className = uri.getQueryParameter(PAGE_NAME);

        // A missing or empty pageName leaves nothing to start, so the method returns false.
        if (!TextUtils.isEmpty(className)) {
            Class<?> pageClass;

            try {
                pageClass = Class.forName(className);
            }
            catch (ClassNotFoundException e) {
                return false;
            }

            if (pageClass == null) {
                return false;
            }

            Intent intent = new Intent(context, pageClass);
            // getQueryParameter returns the value already URL-decoded. When parameters is absent
            // or empty, no extras are added, not even the open-url marker.
            if (!TextUtils.isEmpty(uri.getQueryParameter(PARAMETERS))) {
                intent.putExtras(getBundleFromParamStr(uri.getQueryParameter(PARAMETERS)));
            }

            // Starting an Activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            // From an Activity, setFlags replaces any flags with CLEAR_TOP, which finishes
            // activities above an existing instance of the target in the task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            context.startActivity(intent);

            return true;
        }
        return false;
    }

    public static boolean routeToHostActivity(Context context, Class<?> clazz, Object param) {
        return routeToHostActivity(context, clazz.getName(), param);
    }

    public static boolean routeToHostActivity(Context context, String className,
            Object param) {
        return route(context, SCHEME + "://" + HOST_PAGE + "?" + PAGE_NAME + "=" + className + "&" + PARAMETERS + "="
                + urlEncode(JsonUtils.encode(param)));
    }

    /**
     * Converts the JSON through CommonUtils and then adds the marker. A null conversion result is
     * replaced by a new Bundle that holds only the marker.
     */
    public static Bundle getBundleFromParamStr(String paramStr) {
        return addOpenUrlIndicatorToBundle(CommonUtils.convertJsonToBundle(paramStr));
    }

    /**
     * Any encoding failure yields an empty string, so the URL then ends with parameters= and no
     * value.
     */
    private static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    private static String urlDecode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    private static Bundle addOpenUrlIndicatorToBundle(Bundle data) {
        if (data == null) {
            data = new Bundle();
        }
        data.putString(INTENT_IS_FROM_OPEN_URL, "true");
        return data;
    }

    /**
     * The Object and Bundle overloads turn their input into a JSON string and delegate to the
     * String overload.
     */
    public static String assembleOpenUrl(int pluginType, Class<?> clazz, Object parameters) {
        return assembleOpenUrl(pluginType, clazz, JsonUtils.encode(parameters));
    }

    public static String assembleOpenUrl(int pluginType, Class<?> clazz, Bundle data) {
        return assembleOpenUrl(pluginType, clazz, CommonUtils.convertBundleToJson(data));
    }

    /**
     * Returns an empty string for a null class. Otherwise it builds the same shape as
     * routeToHostActivity, with an added pluginType query value.
     */
    public static String assembleOpenUrl(int pluginType, Class<?> clazz, String parameters) {
        if (clazz == null) {
            return "";
        }
        return SCHEME + "://" + HOST_PAGE + "?" + PAGE_NAME + "=" + clazz.getName()
                + "&pluginType=" + pluginType + "&" + PARAMETERS + "=" + urlEncode(parameters);
    }
}
