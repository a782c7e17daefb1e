package com.veltezo.loan.library.common;

import android.support.annotation.NonNull;

public interface PermissionListener {
    void onPermissionResult(boolean permissionAction, String permissionResult);

    void onPermissionsResult(boolean permissionAction, @NonNull String[] permissions, int[] grantResults);
}
