package com.veltezo.loan.library.common;

import android.support.annotation.NonNull;

public interface PermissionCallback {
    /**
     * 权限检查结果
     *
     * @param permissionAction 是否已获得权限
     * @param permissionResult 权限内容
     */
    void onResult(boolean permissionAction, String permissionResult);

    void onPermissionsResult(boolean permissionAction, @NonNull String[] permissions, int[] grantResults);
}
