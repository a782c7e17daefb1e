/*
 * Push alias removal callback for logout. onMessage ignores both the success flag and the message.
 */
package com.veltezo.loan.activity;

import com.umeng.message.UTrack;

class RemoveAliasCallback implements UTrack.ICallBack {

    final LogoutCallback logoutCallback;

    RemoveAliasCallback(LogoutCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

    @Override
    public void onMessage(boolean isSuccess, String message) {

    }
}
