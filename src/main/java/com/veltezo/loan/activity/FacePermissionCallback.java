/*
 * Forwards a camera permission outcome to the face-verification activity. Single-permission and
 * batch results are treated alike: the granted or the denied handler is called.
 */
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
    public void onPermissionResult(final boolean isGranted, final String permission) {
        // The superclass handler always runs first. Exactly one of the two activity methods
        // follows, chosen only by isGranted.
        super.onPermissionResult(isGranted, permission);
        if (isGranted) {
            this.activity.onCameraPermissionGranted();
        }
        else {
            this.activity.onCameraPermissionDenied();
        }
    }
    
    @Override
    public void onPermissionsResult(final boolean isGranted, @NonNull final String[] permissions, final int[] grantResults) {
        // For a batch, isGranted alone decides the branch; permissions and grantResults are only
        // passed to the superclass.
        super.onPermissionsResult(isGranted, permissions, grantResults);
        if (isGranted) {
            this.activity.onCameraPermissionGranted();
        }
        else {
            this.activity.onCameraPermissionDenied();
        }
    }
}
