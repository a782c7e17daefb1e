package com.veltezo.tatracker.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import com.veltezo.loan.library.common.utils.NumberUtil;
import com.veltezo.loan.library.common.utils.SDCardFileUtils;
import com.veltezo.tatracker.config.TAConfig;

/**
 * 埋点工具方法
 */
public final class Utils {

    public static void log(String msg) {
        if (TAConfig.LOG_ON) {
            Log.d("TATracker", msg);
        }
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String getAppProcessNameByPID(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    public static int getInteger(String value, int defaultValue) {
        return NumberUtil.getInteger(value, defaultValue);
    }

    public static long getLong(String value, long defaultValue) {
        return NumberUtil.getLong(value, defaultValue);
    }

    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasSDCard() {
        return SDCardFileUtils.hasSDCard();
    }
}
