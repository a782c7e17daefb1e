/*
 * Routes the result of a contacts permission request on the user-info screen: when everything is
 * granted, the contact picker opens for the stored index; otherwise the activity's denial handling
 * runs.
 */
package com.veltezo.loan.activity;

import android.support.annotation.NonNull;

import com.veltezo.loan.library.common.PermissionCallback;

class CertificationByUserInfoContactsPermissionCallback extends PermissionCallback {
    final CertificationByUserInfoActivity activity;
    /**
     * The contact slot being filled, passed unchanged to pickContact.
     */
    final int index;

    CertificationByUserInfoContactsPermissionCallback(CertificationByUserInfoActivity certificationByUserInfoActivity, int index) {
        this.index = index;
        activity = certificationByUserInfoActivity;
    }

    @Override
    public void onPermissionResult(boolean isAllGranted, String permission) {
        super.onPermissionResult(isAllGranted, permission);
        if (isAllGranted) {
            activity.pickContact(index);
        } else {
            activity.onContactsDenied();
        }
    }

    @Override
    public void onPermissionsResult(boolean isAllGranted, @NonNull String[] permissions, int[] grantResults) {
        // Branches the same way as the single-permission variant, after the base class has handled
        // the result.
        super.onPermissionsResult(isAllGranted, permissions, grantResults);
        if (isAllGranted) {
            activity.pickContact(index);
        } else {
            activity.onContactsDenied();
        }
    }
}
