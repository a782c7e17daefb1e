package com.veltezo.loan.library.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class CommonUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 取空格前的部分，如 "2017-06-01 12:00:00" 的日期
     */
    public static String getCharBrforeSpace(String text) {
        if (text == null) {
            return "";
        }
        int index = text.indexOf(' ');
        return index < 0 ? text : text.substring(0, index);
    }

    /**
     * 把 TextView 当前文字中从 start 开始的 part 标成 color
     */
    public static void setSpan(TextView textView, String part, int start, int color) {
        CharSequence text = textView.getText();
        if (part == null || start < 0 || start + part.length() > text.length()) {
            return;
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    public static boolean isCameraCanUse() {
        Camera camera = null;
        try {
            camera = Camera.open();
            camera.getParameters();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }

    /**
     * 把 [start, end) 之间的字符换成 *
     */
    public static String addTextCode(String text, int start, int end) {
        StringBuilder builder = new StringBuilder(text);
        for (int i = Math.max(start, 0); i < Math.min(end, text.length()); i++) {
            builder.setCharAt(i, '*');
        }
        return builder.toString();
    }

    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static String getDeviceID(Context context) {
        String id = null;
        try {
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            // 没有 READ_PHONE_STATE 权限或系统不再提供 IMEI
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    /**
     * 手机号中间四位显示为 *，如 138****5678
     */
    public static String formatPhone(String phone) {
        return phone == null || phone.length() != 11 ? phone : addTextCode(phone, 3, 7);
    }

    /**
     * "h:mm:ss"、"m:ss" 或秒数转为毫秒，无法解析时为 0
     */
    public static long timeToMillisecond(String time) {
        long seconds = 0;
        try {
            for (String part : time.trim().split(":")) {
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (Exception e) {
            return 0;
        }
        return seconds * 1000;
    }

    /**
     * 毫秒转为 "m:ss"，满一小时为 "h:mm:ss"
     */
    public static String millisecondToTime(long millisecond) {
        long seconds = millisecond / 1000;
        long hours = seconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static void showSoftInput(Context context, EditText editText) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Context context, EditText editText) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 只保留汉字和 ·（姓名）
     */
    public static String onlyContainDefined(String text) {
        return text.replaceAll("[^\\u4e00-\\u9fa5·]", "");
    }

    /**
     * 只保留汉字、字母和 ·（联系人姓名）
     */
    public static String onlyContainDefinedAndLetters(String text) {
        return text.replaceAll("[^\\u4e00-\\u9fa5a-zA-Z·]", "");
    }

    public static boolean isAppOnForeground(Context context) {
        List<ActivityManager.RunningAppProcessInfo> processes =
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(context.getPackageName())
                        && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int getInteger(String value, int defaultValue) {
        return NumberUtil.getInteger(value, defaultValue);
    }

    /**
     * json 对象转为 Bundle，按值的类型存放；无法解析时返回 null
     */
    public static Bundle convertJsonToBundle(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.get(key);
                if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else {
                    bundle.putString(key, value.toString());
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return bundle;
    }

    public static String convertBundleToJson(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                try {
                    json.put(key, JSONObject.wrap(bundle.get(key)));
                } catch (JSONException e) {
                    LogUtils.w("CommonUtils", "skip " + key);
                }
            }
        }
        return json.toString();
    }
}
