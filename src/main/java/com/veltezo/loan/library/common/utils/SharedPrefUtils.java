/*
 * Reads and writes single typed values in one private SharedPreferences file named
 * "ConsumerCredit". It opens the file afresh on every call, so callers supply only a key and a
 * Context.
 */
package com.veltezo.loan.library.common.utils;

import android.content.Context;

/**
 * 统一的 SharedPreferences 读写
 */
public class SharedPrefUtils {

    /**
     * Returns an empty string, not null, when the key is absent; the other getters return the
     * caller's default instead.
     */
    public static String getString(String key, Context context) {
        return context.getSharedPreferences("ConsumerCredit",
                Context.MODE_PRIVATE).getString(key, "");
    }

    public static boolean getBoolean(String key, boolean defaultValue, Context context) {
        return context.getSharedPreferences("ConsumerCredit",
                Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue, Context context) {
        return context.getSharedPreferences("ConsumerCredit",
                Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue, Context context) {
        return context.getSharedPreferences("ConsumerCredit",
                Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    /**
     * commit writes to disk synchronously before returning, and its boolean result is not passed
     * back to the caller; the other setters behave the same way.
     */
    public static void putBoolean(String key, boolean value, Context context) {
        context.getSharedPreferences("ConsumerCredit", Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).commit();
    }

    public static void putString(String key, String value, Context context) {
        context.getSharedPreferences("ConsumerCredit", Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    public static void putInt(String key, int value, Context context) {
        context.getSharedPreferences("ConsumerCredit", Context.MODE_PRIVATE)
                .edit().putInt(key, value).commit();
    }

    public static void putLong(String key, long value, Context context) {
        context.getSharedPreferences("ConsumerCredit", Context.MODE_PRIVATE)
                .edit().putLong(key, value).commit();
    }
}
