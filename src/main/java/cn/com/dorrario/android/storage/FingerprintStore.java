/*
 * Keeps one fingerprint record under the key FINGERPRINT in the private FINGERPRINT preferences
 * file, with methods to read it back raw, save it and delete it. The record is one #-joined string
 * of device id, expiry, version digits and save time. getFingerprint returns that whole string, or
 * empty when absent, and leaves parsing to callers. The static preferences field is reassigned on
 * each save or remove, and getFingerprint does not use it.
 */
package cn.com.dorrario.android.storage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.dorrario.android.obj.FingerprintResponse;
import cn.com.dorrario.android.utilities.Logger;

public class FingerprintStore {

    private static SharedPreferences preferences;

    public static String getFingerprint(Context context) {
        return context.getApplicationContext().getSharedPreferences("FINGERPRINT", Context.MODE_PRIVATE)
                .getString("FINGERPRINT", "");
    }

    public static void saveFingerprint(Context context, FingerprintResponse response) {
        if (context == null) {
            Logger.warn("Fingerprint Store Failed -> context is empty");
            return;
        }
        preferences = context.getSharedPreferences("FINGERPRINT", Context.MODE_PRIVATE);

        if (response == null) {
            Logger.warn("Fingerprint Store Failed -> response is empty");
            return;
        }

        String deviceID = response.getDeviceId();

        long expTime = response.getExpTime();
        // Save time in milliseconds, the unit that isTimestampValid compares against.
        long createTime = System.currentTimeMillis();
        // Gives "333", the value isSdkVersionMatch expects.
        String version = "3.3.3".replace(".", "");

        if (deviceID != null && !deviceID.isEmpty()) {
            // An expiry of zero or less stops the save and leaves any earlier record in place.
            if (expTime <= 0) {
                Logger.warn("Fingerprint Store Failed -> expTime is Illegal");
                return;
            }

            // Stored as deviceID#expTime#version#createTime
            SharedPreferences.Editor editor = preferences.edit();
            StringBuilder builder = new StringBuilder();
            // Example: id abc, expiry 3600000, saved at time 1000 gives abc#3600000#333#1000.
            builder.append(deviceID)
                    .append("#")
                    .append(expTime)
                    .append("#")
                    .append(version)
                    .append("#")
                    .append(createTime);

            editor.putString("FINGERPRINT", builder.toString());
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, without reporting failure.
            editor.apply();
        } else {
            Logger.warn("Fingerprint Store Failed -> deviceID is empty");
        }
    }

    public static void removeFingerprint(Context context) {
        if (context == null) {
            Logger.warn("Fingerprint Remove Failed -> context is empty");
            return;
        }
        preferences = context.getApplicationContext().getSharedPreferences("FINGERPRINT", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("FINGERPRINT");
        editor.apply();
    }

}
