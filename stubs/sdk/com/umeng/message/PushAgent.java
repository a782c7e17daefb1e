// Stands in for Umeng push (3.x API): no push service is reachable, so registration and aliases fail through their callbacks.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static final String UNREACHABLE = "push service unreachable";
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void setDebugMode(boolean debug) {
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", UNREACHABLE);
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(false, UNREACHABLE);
    }

    public void removeAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(false, UNREACHABLE);
    }
}
