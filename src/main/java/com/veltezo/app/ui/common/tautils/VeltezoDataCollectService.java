package com.veltezo.app.ui.common.tautils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 主进程的埋点服务, 其它进程通过 AIDL 把埋点交给 TATracker
 */
public class VeltezoDataCollectService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new ProcessorPassDataStub(this);
    }
}
