/*
 * Lets the welcome screen move on once permissions are answered. Whether granted or not, both
 * result methods set permissionsGranted to true and call enterNextPage, which DelayedStartTask
 * also calls when the timer ends.
 */
package com.veltezo.loan.activity;

import android.support.annotation.NonNull;

import com.veltezo.loan.library.common.PermissionResultCallback;

class WelcomePermissionCallback extends PermissionResultCallback
{
    final WelcomeActivity activity;
    
    WelcomePermissionCallback(final WelcomeActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onPermissionResult(final boolean isGranted, final String permission) {
        this.onPermissionsPassed();
    }
    
    @Override
    public void onPermissionsResult(final boolean isGranted, @NonNull final String[] permissions, final int[] grantResults) {
        this.onPermissionsPassed();
    }
    
    private void onPermissionsPassed() {
        this.activity.permissionsGranted = true;
        this.activity.enterNextPage();
    }
}
