package cn.com.dorrario.android.utilities;

import org.json.JSONObject;

import java.security.MessageDigest;

import cn.com.dorrario.android.collection.PermissionChecker;
import cn.com.dorrario.android.obj.FingerprintResponse;

public final class HashUtil {

    /** SHA-256, 64 位小写十六进制 */
    public static String hash(String input) {
        if (input == null) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(input.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** {"deviceId":32 或 64 位,"expTime":有效毫秒,"traceId":...}; 设备号不合法时为 null */
    public static FingerprintResponse parseResponse(JSONObject json) {
        if (json == null) {
            return null;
        }
        String deviceId = json.optString("deviceId", null);
        return new FingerprintResponse(PermissionChecker.isLocalDfpValid(deviceId) ? deviceId : null,
                json.optLong("expTime", -1), json.optString("traceId", null));
    }
}
