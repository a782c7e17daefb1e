package com.veltezo.loan.activity;

import android.support.annotation.NonNull;

import com.veltezo.loan.library.common.PermissionCallback;

class CertificationOrUpdateBankCameraPermissionCallback
        extends PermissionCallback {
    final CertificationOrUpdateBankActivity activity;

    CertificationOrUpdateBankCameraPermissionCallback(CertificationOrUpdateBankActivity paramCertificationOrUpdateBankActivity) {
        activity = paramCertificationOrUpdateBankActivity;
    }

    @Override
    public void onPermissionResult(boolean paramBoolean, String paramString) {
        super.onPermissionResult(paramBoolean, paramString);
        if (paramBoolean) {
            activity.tryStartScan();
            return;
        }
        activity.onCameraDenied();
    }

    @Override
    public void onPermissionsResult(boolean paramBoolean, @NonNull String[] paramArrayOfString, int[] paramArrayOfInt) {
        super.onPermissionsResult(paramBoolean, paramArrayOfString, paramArrayOfInt);
        if (paramBoolean) {
            activity.tryStartScan();
            return;
        }
        activity.onCameraDenied();
    }
}
