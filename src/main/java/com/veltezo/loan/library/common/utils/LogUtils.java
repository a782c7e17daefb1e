/*
 * Forwards messages to android.util.Log at five levels, but only after init(true). Until then, or
 * after init(false), every call does nothing.
 */
package com.veltezo.loan.library.common.utils;

import android.util.Log;

/**
 * log信息打印工具
 */
public class LogUtils {
    // 是否输出日志，由init设置
    private static boolean IS_PRINTABLE = false;

    // 初始化
    public static void init(boolean isPrintable){
        IS_PRINTABLE = isPrintable;
    }

    public static void v(String tag, String msg) {
        if (IS_PRINTABLE) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (IS_PRINTABLE) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (IS_PRINTABLE) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (IS_PRINTABLE) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (IS_PRINTABLE) {
            Log.e(tag, msg);
        }
    }
}
