package com.veltezo.loan.library.common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请。结果由 Activity 的 onRequestPermissionsResult 转给 {@link #onRequestPermissionsResult}
 */
public class PermissionHelper {
    private static final SparseArray<PermissionListener> LISTENERS = new SparseArray<>();
    private static int sRequestCount;

    public static void requestPermission(Activity activity, String permission, PermissionListener listener) {
        if (isGranted(activity, permission)) {
            listener.onPermissionResult(true, permission);
        } else {
            request(activity, new String[]{permission}, listener, 1);
        }
    }

    public static void requestPermissions(Activity activity, String[] permissions, PermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionsResult(true, permissions, new int[permissions.length]);
        } else {
            request(activity, missing.toArray(new String[missing.size()]), listener, 0);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionListener listener = LISTENERS.get(requestCode);
        if (listener == null) {
            return;
        }
        LISTENERS.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        // 请求码最低位为 1 表示单个权限的申请
        if ((requestCode & 1) == 1) {
            listener.onPermissionResult(granted, permissions.length > 0 ? permissions[0] : null);
        } else {
            listener.onPermissionsResult(granted, permissions, grantResults);
        }
    }

    private static boolean isGranted(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static void request(Activity activity, String[] permissions, PermissionListener listener, int single) {
        int requestCode = (++sRequestCount & 0x7f) << 1 | single;
        LISTENERS.put(requestCode, listener);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
