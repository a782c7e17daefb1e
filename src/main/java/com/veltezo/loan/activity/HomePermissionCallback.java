/*
 * Starts location on HomeActivity when the requested permission or permissions are granted, and
 * calls clearLocation when they are not. Single and multiple permission results take the same
 * path, after the superclass has seen them.
 */
package com.veltezo.loan.activity;

import android.support.annotation.NonNull;

import com.veltezo.loan.library.common.PermissionCallback;

class HomePermissionCallback
        extends PermissionCallback {
    final HomeActivity activity;

    HomePermissionCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(boolean granted, String permission) {
        super.onPermissionResult(granted, permission);
        // Returning early keeps a grant from also clearing the location.
        if (granted) {
            activity.startLocation();
            return;
        }
        activity.clearLocation();
    }

    @Override
    public void onPermissionsResult(boolean granted, @NonNull String[] permissions, int[] grantResults) {
        super.onPermissionsResult(granted, permissions, grantResults);
        if (granted) {
            activity.startLocation();
            return;
        }
        activity.clearLocation();
    }
}
