// Stands in for Megvii Face++'s ID-card util: a device UUID kept in preferences.
package com.megvii.idcardlib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Util {

    public static String getUUIDString(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("megvii", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
