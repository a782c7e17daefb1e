package com.veltezo.loan.activity;

import android.support.annotation.NonNull;

import com.veltezo.loan.library.common.PermissionResultCallback;

class FacePermissionCallback extends PermissionResultCallback
{
    final CertificationByFaceIDActivity activity;
    
    FacePermissionCallback(final CertificationByFaceIDActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onPermissionResult(final boolean b, final String s) {
        super.onPermissionResult(b, s);
        if (b) {
            this.activity.onCameraPermissionGranted();
        }
        else {
            this.activity.onCameraPermissionDenied();
        }
    }
    
    @Override
    public void onPermissionsResult(final boolean b, @NonNull final String[] array, final int[] array2) {
        super.onPermissionsResult(b, array, array2);
        if (b) {
            this.activity.onCameraPermissionGranted();
        }
        else {
            this.activity.onCameraPermissionDenied();
        }
    }
}
