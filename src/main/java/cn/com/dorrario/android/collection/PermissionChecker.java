/*
 * Static checks on permissions and stored fingerprint data: whether a permission is granted,
 * whether a local fingerprint has an accepted shape, whether a stored timestamp is still fresh,
 * and whether a version string matches. Each returns false rather than throwing on null, empty or
 * unparsable input.
 */
package cn.com.dorrario.android.collection;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.com.dorrario.android.utilities.Logger;

public class PermissionChecker {

    /**
     * Returns true in every case; the response listener checks it before handling a response.
     */
    public static boolean isSupported() {
        boolean flag = true;

        return flag;
    }

    /**
     * A null context or a null or empty permission gives false without asking the package manager.
     */
    static boolean hasPermission(Context context, String permission) {

        boolean flag = false;

        if (context != null && permission != null && !permission.isEmpty()) {
            if (context.getApplicationContext()
                    .getPackageManager()
                    .checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                flag = true;
            }
        }

        return flag;
    }

    /**
     * Accepts only non-empty strings of length 32 or 64. For example, a 40-character value logs a
     * format warning and returns false.
     */
    public static boolean isLocalDfpValid(String localDfp) {
        boolean flag = false;

        if (localDfp == null) {
            Logger.warn("Validate Warning(Local DFP is null)");
        } else if (localDfp.equals("")) {
            Logger.warn("Validate Warning(Local DFP is empty)");
        } else if (!(localDfp.length() == 32 || localDfp.length() == 64)) {
            Logger.warn("Validate Warning(Local DFP format illegal)");
        } else {
            flag = true;
        }

        return flag;
    }

    /**
     * Valid while the current time is more than 15 minutes before createTime + expTime.
     */
    public static boolean isTimestampValid(String createTime, String expTime) {
        boolean flag = false;

        try {
            long curr = System.currentTimeMillis();
            long ct = Long.parseLong(createTime);
            long et = Long.parseLong(expTime);
            // Values are compared with currentTimeMillis, so they are milliseconds. With expTime
            // 3,600,000 (one hour), the check passes until 45 minutes after createTime. A
            // createTime of zero or less, or non-numeric input, gives false.
            if (ct > 0 && ct + et - (1000 * 60 * 15) > curr) {
                return true;
            }
        } catch (Exception e) {
        }

        return flag;
    }

    /**
     * Matches only "333", the dotted version with its dots removed, as FingerprintStore also
     * writes it.
     */
    public static boolean isSdkVersionMatch(String version) {
        boolean flag = false;

        if (version != null
                && !version.isEmpty()
                && version.equals("3.3.3".replace(".", ""))) {
            flag = true;
        }

        return flag;
    }
}
