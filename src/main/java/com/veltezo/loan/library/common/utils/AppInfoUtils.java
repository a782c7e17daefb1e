/*
 * Reads the app's own version name and version code from PackageManager, falling back to an empty
 * string or 0 when the package lookup fails.
 */
package com.veltezo.loan.library.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.veltezo.loan.library.AppConfigLib;

public class AppInfoUtils {
    private static final String LOG_TAG = AppInfoUtils.class.getSimpleName();

    /**
     * Looks up the package through the context held by AppConfigLib; getCurrentVersionCode instead
     * uses the context the caller passes in.
     */
    public static String getCurrentVersionName() {
        String versionName = "";
        try {
            String pkName = AppConfigLib.getContext().getPackageName();
            versionName = AppConfigLib.getContext().getPackageManager()
                    .getPackageInfo(pkName, PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(LOG_TAG, "package info not get");
        }
        return versionName;
    }

    public static int getCurrentVersionCode(Context context){
        int versionCode = 0;
        try {
            String pkName = context.getPackageName();
            versionCode = context.getPackageManager()
                    .getPackageInfo(pkName, PackageManager.GET_CONFIGURATIONS).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(LOG_TAG, "package info not get" + e);
        }
        return versionCode;
    }
}
