package com.veltezo.loan.library.common.utils;

import android.content.Context;

/**
 * 统一的 SharedPreferences 读写
 */
public class SharedPrefUtils {

    public static String getString2(String key, Context context) {
        return context.getSharedPreferences("ConsumerCredit",
                Context.MODE_PRIVATE).getString(key, "");
    }

    public static boolean getBoolean2(String key, boolean defaultValue, Context context) {
        return context.getSharedPreferences("ConsumerCredit",
                Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static int getInt2(String key, int defaultValue, Context context) {
        return context.getSharedPreferences("ConsumerCredit",
                Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static long getLong2(String key, long defaultValue, Context context) {
        return context.getSharedPreferences("ConsumerCredit",
                Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static void putBoolean2(String key, boolean value, Context context) {
        context.getSharedPreferences("ConsumerCredit", Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).commit();
    }

    public static void putString2(String key, String value, Context context) {
        context.getSharedPreferences("ConsumerCredit", Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    public static void putInt2(String key, int value, Context context) {
        context.getSharedPreferences("ConsumerCredit", Context.MODE_PRIVATE)
                .edit().putInt(key, value).commit();
    }

    public static void putLong2(String key, long value, Context context) {
        context.getSharedPreferences("ConsumerCredit", Context.MODE_PRIVATE)
                .edit().putLong(key, value).commit();
    }
}
