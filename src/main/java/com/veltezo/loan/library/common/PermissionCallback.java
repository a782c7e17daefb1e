package com.veltezo.loan.library.common;

import android.support.annotation.NonNull;

public abstract class PermissionCallback implements PermissionListener {
    /**
     * 权限检查结果
     *
     * @param permissionAction 是否已获得权限
     * @param permissionResult 权限内容
     */
    @Override
    public void onPermissionResult(boolean permissionAction, String permissionResult) {
    }

    @Override
    public void onPermissionsResult(boolean permissionAction, @NonNull String[] permissions, int[] grantResults) {
    }
}
