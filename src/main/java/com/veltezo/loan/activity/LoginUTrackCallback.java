package com.veltezo.loan.activity;

import com.umeng.message.UTrack;

class LoginUTrackCallback
        implements UTrack.ICallBack {
    final LoginActivity activity;

    LoginUTrackCallback(LoginActivity paramLoginActivity) {
        activity = paramLoginActivity;
    }

    @Override
    public void onMessage(boolean paramBoolean, String paramString) {
    }
}
