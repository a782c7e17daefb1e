package cn.com.dorrario.android.utilities;

import android.util.Log;

public final class Logger {
    private static final String TAG = "FRMS";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
