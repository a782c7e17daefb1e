/*
 * Routes the camera permission outcome for CertificationOrUpdateBankActivity. When every requested
 * permission is granted it calls tryStartScan, and otherwise it calls onCameraDenied.
 * Single-permission and multi-permission results are handled the same way, each after the
 * PermissionCallback superclass has seen them.
 */
package com.veltezo.loan.activity;

import android.support.annotation.NonNull;

import com.veltezo.loan.library.common.PermissionCallback;

class CertificationOrUpdateBankCameraPermissionCallback
        extends PermissionCallback {
    final CertificationOrUpdateBankActivity activity;

    CertificationOrUpdateBankCameraPermissionCallback(CertificationOrUpdateBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(boolean isAllGranted, String permission) {
        super.onPermissionResult(isAllGranted, permission);
        // The early return keeps onCameraDenied from also running after a grant.
        if (isAllGranted) {
            activity.tryStartScan();
            return;
        }
        activity.onCameraDenied();
    }

    @Override
    public void onPermissionsResult(boolean isAllGranted, @NonNull String[] permissions, int[] grantResults) {
        super.onPermissionsResult(isAllGranted, permissions, grantResults);
        if (isAllGranted) {
            activity.tryStartScan();
            return;
        }
        activity.onCameraDenied();
    }
}
