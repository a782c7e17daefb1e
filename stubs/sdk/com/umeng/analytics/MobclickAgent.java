// Stands in for Umeng analytics (6.x API): no analytics service here, so every call records nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public static void setDebugMode(boolean debug) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }

    public static void onEvent(Context context, List list, int duration, String tag) {
    }

    public static void onKillProcess(Context context) {
    }
}
