package com.veltezo.loan.library.common;

import android.support.annotation.NonNull;

public interface PermissionListener {
    void onPermissionResult(boolean granted, String permission);

    void onPermissionsResult(boolean granted, @NonNull String[] permissions, int[] grantResults);
}
