/*
 * Gives empty default bodies for both permission result callbacks of PermissionListener, so a
 * subclass overrides only the one it needs; neither method does anything by itself.
 */
package com.veltezo.loan.library.common;

import android.support.annotation.NonNull;

public abstract class PermissionCallback implements PermissionListener {
    /**
     * 权限检查结果
     *
     * @param granted 是否已获得权限
     * @param permission 权限内容
     */
    @Override
    public void onPermissionResult(boolean granted, String permission) {
    }

    @Override
    public void onPermissionsResult(boolean granted, @NonNull String[] permissions, int[] grantResults) {
    }
}
