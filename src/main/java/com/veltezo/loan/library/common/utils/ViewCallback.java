/*
 * Callback that receives a View to act on.
 */
package com.veltezo.loan.library.common.utils;

import android.view.View;

public interface ViewCallback {
    void onView(View view);
}
