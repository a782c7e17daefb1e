/*
 * Wraps the Umeng MobclickAgent to send analytics events through one lazily created instance. Each
 * method checks its inputs first, and two of the three swallow any exception so tracking never
 * breaks the caller.
 */
package com.veltezo.loan.library.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * 友盟统计工具类
 * */
public class YouMengTracker {

    // 工具类实例
    private static YouMengTracker instance;
    // param map
    private static final HashMap paramMap = new HashMap();

    /**
     * 统计工具类无需任何参数初始化
     * */
    private YouMengTracker() {

    }

    /**
     * 获取统计工具的实例
     * */
    public static YouMengTracker getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new YouMengTracker();
        }

        return instance;
    }

    /***普通事件 */
    public void sendEventNormal(Context c, String eventName, java.util.Map<String, String> paramMap) {
        // The paramMap parameter hides the static field, so the caller's map is sent; a null or
        // empty map sends the event with no attributes.
        try {
            if (null != c && !TextUtils.isEmpty(eventName)) {
                if (null != paramMap && !paramMap.isEmpty()) {
                    MobclickAgent.onEvent(c, eventName, paramMap);
                    // Logs the source attribute, or an empty string when it is absent.
                    LogUtils.i("TraceAspect",TextUtils.isEmpty(paramMap.get("source")) ? "" : paramMap.get("source"));
                } else {
                    MobclickAgent.onEvent(c, eventName);
                }
            }
        } catch (Exception e) {
            // 统计异常不抛出 do nothing
        }
    }


    /**
     * 事件：带有一个参数的自定义事件
     */
    public void sendEventOneParam(Context c, String eventName, String _field, String _value) {
        try {
            if (null != c && !TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(_field) && !TextUtils.isEmpty(_value)) {
                // The shared static map is cleared and refilled on each call, so it holds only
                // this one field when sent.
                paramMap.clear();
                paramMap.put(_field, _value);
                MobclickAgent.onEvent(c, eventName, paramMap);
                LogUtils.i("TraceAspect",_value);
            }
        } catch (Exception e) {
            // 统计异常不抛出 do nothing
        }
    }

    /**
     * 发送由多个属性列表组成的事件
     * @param mapList 属性列表
     */
    public void sendEventList(Context context, List mapList, int duration, String logTag) {
        // A null context or a null or empty list returns without sending; unlike the other
        // methods, exceptions from onEvent are not caught here.
        if (null == context || null == mapList || mapList.size() <= 0) {
            return;
        }
        MobclickAgent.onEvent(context, mapList, duration, logTag);
    }

}
