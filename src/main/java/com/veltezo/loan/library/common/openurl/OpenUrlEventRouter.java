package com.veltezo.loan.library.common.openurl;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.veltezo.loan.library.common.utils.LogUtils;

import java.lang.reflect.Method;

/**
 * 事件的路由器
 * xiaoheiyu://event?androidHandleClass=CLASSNAME&androidMethodName=METHODNAME&parameters=PARAM_STRING
 *
 * 解析URL路由，调用Android定义的接口（直接通过method）
 */
public class OpenUrlEventRouter {
    public static final String HOST_EVENT = "event";

    private static final String EVENT_CLASS_NAME = "androidHandleClass";
    private static final String EVENT_METHOD_NAME = "androidMethodName";
    private static final String PARAMETERS = "parameters";

    private static final String SCHEME = "xiaoheiyu";

    private static final String TAG = OpenUrlEventRouter.class.getSimpleName();

    /**
     * 路由器入口
     */
    public boolean route(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (SCHEME.equals(uri.getScheme()) && HOST_EVENT.equals(uri.getHost())) {
                return handleCallMethod(context, uri);
            }
        }
        return false;
    }

    /**
     * 内部统一事件处理
     */
    private boolean handleCallMethod(Context context, Uri uri) {
        if (context != null && uri != null) {
            return handleHostMethodCall(context, uri);
        }
        return false;
    }

    /**
     * 处理路由到主工程
     * xiaoheiyu://event?androidHandleClass=CLASSNAME&androidMethodName=METHODNAME&parameters=PARAM_STRING
     */
    private boolean handleHostMethodCall(Context context, Uri uri) {
        if (context == null || uri == null) {
            return false;
        }
        LogUtils.i(TAG, "handleHostMethodCall() url: {}" + uri.toString());
        String className = uri.getQueryParameter(EVENT_CLASS_NAME);
        String methodName = uri.getQueryParameter(EVENT_METHOD_NAME);

        LogUtils.i(TAG, "method: {}#{}" + className + methodName);
        if (!TextUtils.isEmpty(className) && !TextUtils.isEmpty(methodName)) {
            try {
                Class<?> cls = Class.forName(className);

                if (cls == null) {
                    LogUtils.i(TAG, "load class {} failed." + className);
                    return false;
                }

                // getMethod finds only a public method whose parameters are exactly (Context,
                // Bundle).
                Method method = cls.getMethod(methodName, Context.class, Bundle.class);
                // Invoking with a null receiver reaches only a static method; anything else throws
                // into the catch below. The Bundle always carries the open-url marker added by
                // getBundleFromParamStr, even when parameters is absent.
                method.invoke(null, context, OpenUrlRouter.getBundleFromParamStr(uri.getQueryParameter(PARAMETERS)));
                // true only means the target returned without throwing; its own return value is
                // ignored.
                return true;
            } catch (Exception e) {
                // A missing class, a missing method, and an exception thrown inside the target all
                // end here and produce false.
                LogUtils.e(TAG, e.toString());
            }
        }
        return false;
    }
}
