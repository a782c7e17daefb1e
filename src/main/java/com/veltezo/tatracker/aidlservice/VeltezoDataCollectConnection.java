package com.veltezo.tatracker.aidlservice;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.veltezo.tatracker.ITaTrackerProcessorPassData;

/**
 * 连接主进程的埋点服务
 */
public class VeltezoDataCollectConnection implements ServiceConnection {
    private IServiceConnectObserver mObserver;

    public void registerObserver(IServiceConnectObserver observer) {
        mObserver = observer;
    }

    public void unRegisterObserver() {
        mObserver = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (mObserver != null) {
            mObserver.onServiceConnect(true, ITaTrackerProcessorPassData.Stub.asInterface(service));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (mObserver != null) {
            mObserver.onServiceConnect(false, null);
        }
    }
}
