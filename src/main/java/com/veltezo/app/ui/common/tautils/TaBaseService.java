package com.veltezo.app.ui.common.tautils;

import android.content.Context;

import com.veltezo.tatracker.aidlservice.IServiceConnectObserver;

/**
 * The tracker contract. Per its docs, the getters return an empty string rather than a session or
 * name when none is available. Service connection callbacks come through IServiceConnectObserver.
 */
interface TaBaseService extends IServiceConnectObserver {

    /**
     * 获取activity的启动 screen
     * 
     * @return activity的name
     */
    public String getActivityScreenName();

    /**
     * 获取session
     * 
     * @param context activity 的context
     * @return session或空字符串
     */
    public String getSession(Context context);

    /**
     * 获取session,可以指定消耗的时间
     * 
     * @param context activity 的context
     * @param costTime session所消耗的时间(毫秒)
     * @return session
     */
    public String getSessionAt(Context context, long costTime);

    /**
     * 获取当前的mto
     * 
     * @return 当前mto或空字符串
     */
    public String getMto();

    /**
     * 获取当前类的名字
     * 
     * @return 当前本身的类名或空字符串
     */
    public String getMtoClassPath();

}
