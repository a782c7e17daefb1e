package com.veltezo.tatracker.aidlservice;

import com.veltezo.tatracker.ITaTrackerProcessorPassData;

/**
 * 埋点服务连接的观察者
 */
public interface IServiceConnectObserver {
    void onServiceConnect(boolean ready, ITaTrackerProcessorPassData service);

    void bindServiceConnection();

    void unBindServiceConnection();
}
