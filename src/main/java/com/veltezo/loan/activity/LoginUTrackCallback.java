/*
 * Receives the result of a UTrack call made from LoginActivity. Both the success flag and the
 * message are discarded.
 */
package com.veltezo.loan.activity;

import com.umeng.message.UTrack;

class LoginUTrackCallback
        implements UTrack.ICallBack {
    final LoginActivity activity;

    LoginUTrackCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(boolean success, String message) {
    }
}
