package com.veltezo.loan.library.common;

import android.support.annotation.NonNull;

public abstract class PermissionCallbackAdapter implements PermissionCallback {
    @Override
    public void onResult(boolean permissionAction, String permissionResult) {

    }

    @Override
    public void onPermissionsResult(boolean permissionAction, @NonNull String[] permissions, int[] grantResults) {

    }
}
