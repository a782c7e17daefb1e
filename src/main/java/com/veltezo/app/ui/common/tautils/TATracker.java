/*
 * Facade through which the app reports pages and events; init must run first in the Application to
 * record the app context, decide whether this process is the main one by its process name, and
 * register the lifecycle callback. The first getInstance then builds MainTracker or ServiceTracker
 * into the static mIBase. Every tracking method forwards to
 * MappingAndPatchHandler.getInstance(mIBase), so the handler's tracker base is whatever mIBase is
 * at its first non-null use. The static getters return "" while mIBase is still null.
 */
package com.veltezo.app.ui.common.tautils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.veltezo.tatracker.config.ActivityLifecycleCallback;
import com.veltezo.tatracker.config.ITaExtraInfoContext;
import com.veltezo.tatracker.config.TaExtraInfoContext;
import com.veltezo.tatracker.eventtype.TaEventType;
import com.veltezo.tatracker.eventtype.TaNewEventType;
import com.veltezo.tatracker.utils.Utils;

/**
 * 将TaTracker做成单例，防止多次实例化
 */
public final class TATracker {

    /**
     * 埋点的具体实现
     */
    private static ServiceTrackerBase mIBase = null;

    /**
     * Created lazily in getInstance with double-checked locking.
     */
    private static TATracker mTaTracker = null;

    /**
     * Application context, set once by init and required by the constructor.
     */
    private static Context mContext = null;

    /**
     * intent中RN页面名的键值
     */
    public static final String RN_NAME_INTENT = "ta_tracker_rn_page_name";

    /**
     * 当前进程是否是主进程
     */
    private static boolean mIsMainProcessor = true;

    /**
     * Throws if getInstance runs before init.
     */
    private TATracker() {
        if (null == mContext) {
            throw new NullPointerException("you must init()");
        }
        // The process check made in init decides which tracker implementation serves this process.
        if (mIsMainProcessor) {
            mIBase = new MainTracker(mContext);
        } else {
            mIBase = new ServiceTracker(mContext);
        }
    }

    /**
     * @param application 要在Application中调用
     */
    public static void init(Application application, String mainProcessorName) {

        // Only the first init has effect; later calls, even with another process name, change
        // nothing.
        if (null == mContext) {
            if (null == application) {
                throw new NullPointerException("application can not be null,init fail");
            }

            mContext = application.getApplicationContext();
            String processName = Utils.getAppProcessNameByPID(mContext, android.os.Process.myPid());
            // Compares this pid's process name with the given main name; any other process gets
            // ServiceTracker.
            mIsMainProcessor = processName.equals(mainProcessorName);
            Utils.log(mainProcessorName + " 是否运行在主进程 " + mIsMainProcessor);
            // Registers the shared callback whose foreground state TAManager reads when deciding
            // to send.
            application.registerActivityLifecycleCallbacks(ActivityLifecycleCallback.getInstance());
        }
    }

    /**
     * 单例
     */
    public static TATracker getInstance() {
        // Double-checked so the tracker, and the choice between main and service tracker, is made
        // once.
        if (null == mTaTracker) {
            synchronized (TATracker.class) {
                if (null == mTaTracker) {
                    mTaTracker = new TATracker();
                }
            }
        }
        return mTaTracker;
    }

    /**
     * 各埋点sdk通过该接口实现额外业务指标的添加
     *
     * @param context ITaExtraInfoContext 的实现类
     */
    public static void initExtraInfo(ITaExtraInfoContext context) {
        // Passes the extra-info provider to TaExtraInfoContext, which buildContext later queries
        // for patched URLs.
        TaExtraInfoContext.init(context);
    }

    /**
     * 供Activity调用
     */
    public final void onScreenCreate(Activity activity, TaMappingInterface mapInterface, Bundle bundle, Intent intent) {
        // Activity-only form: a null fragment leads to an empty headKey.
        onScreenCreate(activity, null, mapInterface, bundle, intent);
    }

    /**
     * 供Activity或fragment调用，以便分开保存处理
     */
    public final void onScreenCreate(Activity activity, Fragment fragment,
            TaMappingInterface mapInterface, Bundle bundle, Intent intent) {
        if (activity == null || mapInterface == null) {
            return;
        }
        final String pageTraceName = activity.getClass().getName();
        // Empty rather than null; buildContext and saveEventInfoToIntent treat both the same and
        // fall back to pageTraceName.
        String headKey = "";
        if (fragment != null) {
            headKey = fragment.getClass().getName();
        }
        onScreenCreate(activity, mapInterface, pageTraceName, headKey, bundle, intent);
    }

    /**
     * 直接传入页面类名和补丁key
     */
    public void onScreenCreate(
            Activity activity, TaMappingInterface mapInterface, String pageTraceName, String headKey, Bundle bundle,
            Intent intent) {
        // The handler, not this class, checks the mapping and trace name and drops the call when
        // either is null.
        MappingAndPatchHandler.getInstance(mIBase)
                .onScreenCreate(activity, pageTraceName, headKey, mapInterface, bundle, intent);
    }

    /**
     * 直接传入页面信息
     */
    protected final void onScreenCreate(String head, String screenName, String title, String url, boolean
            isStartFromSetting, long time) {
        MappingAndPatchHandler.getInstance(mIBase)
                .onScreenCreate(head, screenName, title, url, isStartFromSetting, time);
    }

    /**
     * 供Activity调用
     */
    public final void onScreenOnResume(Activity activity, TaMappingInterface mapInterface, Intent intent) {
        // Delegates with a null fragment so the head key stays null.
        onScreenOnResume(activity, null, mapInterface, intent);
    }

    /**
     * 供Activity或fragment调用，以便分开保存处理
     */
    public final void onScreenOnResume(Activity activity, Fragment fragment,
            TaMappingInterface mapInterface, Intent intent) {
        // No null checks here; the handler rejects a null activity or mapping.
        MappingAndPatchHandler.getInstance(mIBase).onScreenOnResume(activity, fragment, mapInterface, intent);
    }

    /**
     * 直接传入页面信息
     */
    protected final void onScreenOnResume(String head, String screenName, String title, String url, long time) {
        MappingAndPatchHandler.getInstance(mIBase).onScreenOnResume(head, screenName, title, url, time);
    }

    /**
     * 供Activity直接替换当前界面的调用，默认不从设置页跳转过来
     */
    public final void replaceCurrentScreen(Activity activity, String pageTraceName, String headKey,
                                           TaMappingInterface mapInterface, Intent intent) {
        // Defaults isStartFromSetting to false.
        replaceCurrentScreen(activity, pageTraceName, headKey, mapInterface, false, intent);
    }

    /**
     * 供Activity直接替换当前界面的调用
     */
    public final void replaceCurrentScreen(Activity activity, String pageTraceName, String headKey,
                                           TaMappingInterface mapInterface, boolean isStartFromSetting,
                                           Intent intent) {
        MappingAndPatchHandler.getInstance(mIBase)
                .replaceCurrentScreen(activity, pageTraceName, headKey, mapInterface, isStartFromSetting, intent);
    }

    /**
     * 直接传入页面信息
     */
    protected final void replaceCurrentScreen(String head, String screenName, String title, String url,
                                              boolean isStartFromSetting, long time) {
        MappingAndPatchHandler.getInstance(mIBase)
                .replaceCurrentScreen(head, screenName, title, url, isStartFromSetting, time);
    }

    /**
     * 发送页面信息
     */
    public final void sendTaPageInfo(String screenName, String item_value) {
        MappingAndPatchHandler.getInstance(mIBase).sendTaPageInfo(screenName, item_value);
    }

    /**
     * 发送事件信息
     *
     * @param context activity
     * @param isStartFromSetting 是否处在设置前台
     * @param referrer app名字
     * @param param app参数
     */
    public final void sendTaEventInfo(Context context, String isStartFromSetting, String referrer, String param) {
        MappingAndPatchHandler.getInstance(mIBase).sendTaEventInfo(context, isStartFromSetting, referrer, param);
    }

    /**
     * 发送埋点事件
     */
    public static void sendTaEvent(Context context, TaEventType taEventType, String tag) {
        // Static, so it can run before getInstance while mIBase is null; the event is then dropped
        // unless an earlier call already gave the handler a base.
        MappingAndPatchHandler.getInstance(mIBase).sendTaEvent(context, taEventType, tag);
    }

    /**
     * 新埋点sdk营销类基础埋点方法
     */
    public static void sendNewTaEvent(Context context, TaNewEventType eventType, String... param) {
        MappingAndPatchHandler.getInstance(mIBase).sendNewTaEvent(context, false, eventType, param);
    }

    /**
     * 新埋点sdk营销类基础埋点方法
     */
    public static void sendNewTaEvent(Context context, boolean isOutPoint, TaNewEventType eventType, String... param) {
        MappingAndPatchHandler.getInstance(mIBase).sendNewTaEvent(context, isOutPoint, eventType, param);
    }

    /**
     * 在handler线程中继续发送数据
     */
    public final void sendMessageContinue() {
        if (mIBase != null) {
            // Queued on the tracking thread, so the follow-up send runs after tracking work
            // already posted; skipped while no tracker exists.
            MappingAndPatchHandler.getInstance(mIBase).post(new StrategySendTask(this));
        }
    }

    /**
     * 分别于ScreenOnResume发送rn页面唯一标识
     */
    public final void sendRnPageName(@NonNull Activity activity, @NonNull Intent intent,
                                     TaMappingInterface mapInterface, String RnPageName) {
        // Passes null as pageTraceName, so the handler puts null in the head-key slot.
        MappingAndPatchHandler.getInstance(mIBase).sendRnPageName(activity, null, intent, mapInterface, RnPageName);
    }

    public final void sendRnPageName(@NonNull Activity activity, String pageTraceName, @NonNull Intent intent,
                                     TaMappingInterface mapInterface, String RnPageName) {
        MappingAndPatchHandler.getInstance(mIBase)
                .sendRnPageName(activity, pageTraceName, intent, mapInterface, RnPageName);
    }

    /**
     * 获取启动UI的name
     *
     * @param context 当前Activity
     * @return activity名字
     */
    public static String getActivityScreenName(Context context) {
        return null == mIBase ? "" : mIBase.getActivityScreenName();
    }

    /**
     * 获取session
     *
     * @param context 当前activity
     * @return 当前session
     */
    public static String getSession(Context context) {
        // Uses the application context; returns "" before getInstance has created a tracker.
        return null == mIBase ? "" : mIBase.getSession(context.getApplicationContext());
    }

    /**
     * 以消耗时间0刷新session
     *
     * @param context 当前页面activity
     */
    public void setSession(Context context) {
        if (null != mIBase) {
            // A cost of 0 is passed and the returned session is ignored.
            mIBase.getSessionAt(context.getApplicationContext(), 0);
        }
    }

    /**
     * 获取当前的mto
     */
    public static String getMto() {
        // Empty string rather than null when no tracker exists yet.
        return null == mIBase ? "" : mIBase.getMto();
    }

    /**
     * 获取当前mto的类路径
     */
    public static String getMtoClassPath() {
        return null == mIBase ? "" : mIBase.getMtoClassPath();
    }
}
