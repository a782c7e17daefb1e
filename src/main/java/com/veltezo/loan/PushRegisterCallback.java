/*
 * Receives the push registration result: success only logs the device token under the application
 * tag, and failure is ignored.
 */
package com.veltezo.loan;

import com.veltezo.loan.library.common.utils.LogUtils;
import com.umeng.message.IUmengRegisterCallback;

class PushRegisterCallback implements IUmengRegisterCallback {

    final TNApplication app;

    PushRegisterCallback(TNApplication app) {
        this.app = app;
    }

    @Override
    public void onSuccess(String deviceToken) {
        LogUtils.d(TNApplication.TAG, "YOU MENG deviceToken = " + deviceToken);
    }

    @Override
    public void onFailure(String code, String desc) {

    }

}
