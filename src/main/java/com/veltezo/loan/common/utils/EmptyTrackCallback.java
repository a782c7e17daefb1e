package com.veltezo.loan.common.utils;

import com.umeng.message.UTrack;

final class EmptyTrackCallback implements UTrack.ICallBack {

    @Override
    public void onMessage(boolean success, String message) {

    }
}
