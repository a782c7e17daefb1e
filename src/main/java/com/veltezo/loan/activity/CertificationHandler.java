/*
 * Dispatches messages on the Handler's looper thread: a message whose what is 2 makes the face-ID
 * activity show its cancel dialog, and every other message is ignored.
 */
package com.veltezo.loan.activity;

import android.os.Handler;
import android.os.Message;

/**
 * @Description: 人脸识别页面的handler，收到消息2时弹出取消弹窗
 */
class CertificationHandler extends Handler {
    CertificationHandler(CertificationByFaceIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            activity.showCancelDialog();
        }
    }

    final CertificationByFaceIDActivity activity;
}
