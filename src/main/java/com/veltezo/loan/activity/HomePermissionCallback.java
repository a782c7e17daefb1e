package com.veltezo.loan.activity;

import android.support.annotation.NonNull;

import com.veltezo.loan.library.common.PermissionCallback;

class HomePermissionCallback
        extends PermissionCallback {
    final HomeActivity activity;

    HomePermissionCallback(HomeActivity paramHomeActivity) {
        activity = paramHomeActivity;
    }

    @Override
    public void onPermissionResult(boolean paramBoolean, String paramString) {
        super.onPermissionResult(paramBoolean, paramString);
        if (paramBoolean) {
            activity.startLocation();
            return;
        }
        activity.clearLocation();
    }

    @Override
    public void onPermissionsResult(boolean paramBoolean, @NonNull String[] paramArrayOfString, int[] paramArrayOfInt) {
        super.onPermissionsResult(paramBoolean, paramArrayOfString, paramArrayOfInt);
        if (paramBoolean) {
            activity.startLocation();
            return;
        }
        activity.clearLocation();
    }
}
