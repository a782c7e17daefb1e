/*
 * Routes the result of a location permission request on the user-info screen: a full grant starts
 * locating, and any other result clears the location.
 */
package com.veltezo.loan.activity;

import android.support.annotation.NonNull;

import com.veltezo.loan.library.common.PermissionCallback;

class CertificationByUserInfoLocationPermissionCallback extends PermissionCallback {
    final CertificationByUserInfoActivity activity;

    CertificationByUserInfoLocationPermissionCallback(CertificationByUserInfoActivity certificationByUserInfoActivity) {
        activity = certificationByUserInfoActivity;
    }

    @Override
    public void onPermissionResult(boolean isAllGranted, String permission) {
        super.onPermissionResult(isAllGranted, permission);
        if (isAllGranted) {
            activity.startLocate();
        } else {
            activity.clearLocation();
        }
    }

    @Override
    public void onPermissionsResult(boolean isAllGranted, @NonNull String[] permissions, int[] grantResults) {
        // Branches the same way as the single-permission variant, after the base class has handled
        // the result; a partial grant counts as a denial because only isAllGranted is checked.
        super.onPermissionsResult(isAllGranted, permissions, grantResults);
        if (isAllGranted) {
            activity.startLocate();
        } else {
            activity.clearLocation();
        }
    }
}
