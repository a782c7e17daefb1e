/*
 * Runs page-lifecycle and event tracking work on one dedicated HandlerThread, shared as a lazily
 * created singleton. The public entry points read cheap values on the caller's thread (Resources,
 * package name, a pid-plus-hashCode app name, and an elapsedRealtime timestamp) and post a task
 * object carrying them. The raw-value overloads compare the current thread id with
 * mHandlerThreadId and call the shared mTaBase directly when already on the handler thread,
 * otherwise they post. getInstance clears mIsCanCloseOrUnBind on every call, and the constructor
 * schedules an IdleCloseTask CLOSE_TIME later. buildContext turns a page class or fragment key
 * into a screen string through TaMappingInterface, an optional patched URL and an intent extra.
 */
package com.veltezo.app.ui.common.tautils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.veltezo.tatracker.config.TaExtraInfoContext;
import com.veltezo.tatracker.eventtype.TaEventType;
import com.veltezo.tatracker.eventtype.TaNewEventType;
import com.veltezo.tatracker.utils.BaseTaMappingUtils;
import com.veltezo.tatracker.utils.Utils;

/**
 * 处理数据映射和补丁的handler
 */
public final class MappingAndPatchHandler extends Handler {

    /**
     * 当前TaTracker绑定的service或者当前进程的埋点实现
     */
    static ServiceTrackerBase mTaBase = null;

    /**
     * handler所在的线程ID
     */
    private static long mHandlerThreadId = 0;

    /**
     * 空闲时等待关闭的时间(毫秒)
     */
    static final long CLOSE_TIME = 60000L;

    /**
     * 是否处于空闲状态，可以关闭或解绑
     */
    static volatile boolean mIsCanCloseOrUnBind = false;

    /**
     * Created only inside synchronized getInstance; volatile so other threads see the finished
     * instance.
     */
    static volatile MappingAndPatchHandler sInstance = null;

    /**
     * Private: getInstance is the only way in, and it supplies the looper of the thread it just
     * started.
     */
    private MappingAndPatchHandler(Looper looper, ServiceTrackerBase base) {
        super(looper);
        // Marked idle at creation, but getInstance sets the flag back to false right after
        // construction, so callers always receive an instance with the flag cleared.
        mIsCanCloseOrUnBind = true;
        // IdleCloseTask first runs 60000 ms after the handler exists and gets a reference to this
        // handler.
        postDelayed(new IdleCloseTask(this), CLOSE_TIME);
        Utils.log("MappingAndPatchHandler 1分钟内若无工作则关闭.倒计时开始....");
    }

    /**
     * Synchronized so concurrent first callers cannot start two HandlerThreads.
     */
    public static synchronized MappingAndPatchHandler getInstance(ServiceTrackerBase base) {
        if (null == sInstance) {
            HandlerThread thread = new HandlerThread("mappingAndPatch");
            thread.start();
            sInstance = new MappingAndPatchHandler(thread.getLooper(), base);
            // Recorded once so the raw-value overloads can test whether they are already running
            // on this looper.
            mHandlerThreadId = sInstance.getLooper().getThread().getId();
            Utils.log("MappingAndPatchHandler 开始运作 , 运行线程为: " + mHandlerThreadId);
        }
        // Only the first non-null base is kept; later calls with a different base do not replace
        // it, and a null base leaves an unset field unset.
        if (null == mTaBase) {
            mTaBase = base;
        }
        mIsCanCloseOrUnBind = false; // 一旦拿到单例就表明有消息处理
        return sInstance;
    }

    /**
     * 关闭线程
     */
    final void endLooper() {
        // Looper.quit stops the thread and discards messages still queued, including delayed ones.
        getLooper().quit();
    }

    /**
     * 建立activity生命周期监听的默认接口
     * 
     * @param activity 调用的当前activity
     * @param pageTraceName context保存的名字
     * @param mapInterface interface 的实现类
     * @param bundle activity的bundle
     * @param intent activity的intent
     */
    public final void onScreenCreate(Activity activity, String pageTraceName, String headKey,
            TaMappingInterface mapInterface, Bundle bundle, Intent intent) {
        // Returns quietly when no tracker base has been set yet, so events sent before a base is
        // known are dropped.
        if (mTaBase == null || pageTraceName == null || mapInterface == null) {
            return;
        }
        final Resources resources = activity.getResources();
        final String packageName = activity.getPackageName();
        // Pid and activity hashCode joined by a dash, for example pid 4211 and hash 77 give
        // "4211-77", which tells activity instances within this process apart.
        final String appName = String.valueOf(android.os.Process.myPid()) + "-" + activity.hashCode();
        // Taken before posting so queueing delay on the handler thread does not shift the recorded
        // time.
        final long time = SystemClock.elapsedRealtime();
        // Runs synchronously, so the extra is already in the intent when the posted task runs.
        saveEventInfoToIntent(pageTraceName, headKey, intent);
        post(new ScreenCreateTask(this, resources, pageTraceName, headKey, mapInterface, intent, packageName, appName,
                bundle, time));
    }

    /**
     * 在handler线程中直接处理，否则投递到handler线程处理
     */
    protected final void onScreenCreate(final String head, final String screenName, final String title,
            final String url, final boolean isStartFromSetting, final long time) {
        // Same-thread call goes straight to mTaBase, turning the boolean into 1 or 0; mTaBase is
        // not null-checked on this path.
        if (Thread.currentThread().getId() == mHandlerThreadId) {
            mTaBase.fragmentCreate(head, screenName, title, url, isStartFromSetting ? 1 : 0, time);
        } else {
            post(new FragmentCreateTask(this, head, screenName, title, url, isStartFromSetting, time));
        }
    }

    /**
     * 建立activity生命周期监听的默认接口
     * 
     * @param activity 调用的当前activity
     * @param mapInterface interface 的实现类
     * @param intent activity的intent
     */
    public final void onScreenOnResume(Activity activity, Fragment fragment, TaMappingInterface mapInterface,
            Intent intent) {
        if (mTaBase == null || activity == null || mapInterface == null) {
            return;
        }
        // The screen is always the activity class; headKey stays null when no fragment is given.
        final String screenName = activity.getClass().getName();
        String headKey = null;
        if (fragment != null) {
            headKey = fragment.getClass().getName();
        }
        final Resources resources = activity.getResources();
        final String packageName = activity.getPackageName();
        final String appName = String.valueOf(android.os.Process.myPid()) + "-" + activity.hashCode();
        final long time = SystemClock.elapsedRealtime();
        post(new ScreenResumeContextTask(this, resources, screenName, headKey, mapInterface, intent, packageName,
                appName, time));
    }

    /**
     * 在handler线程中直接处理，否则投递到handler线程处理
     */
    public final void onScreenOnResume(final String head, final String screenName, final String title,
            final String url, final long time) {
        // Direct call when already on the handler thread, otherwise queued so mTaBase is only
        // reached from that thread.
        if (Thread.currentThread().getId() == mHandlerThreadId) {
            mTaBase.screenResume(head, screenName, title, url, time);
        } else {
            post(new ScreenResumeTask(this, head, screenName, title, url, time));
        }
    }

    /**
     * 建立activity生命周期监听的默认接口
     *
     * @param activity 调用的当前activity
     * @param pageTraceName context保存的名字
     * @param mapInterface interface 的实现类
     * @param intent activity的intent
     */
    public final void replaceCurrentScreen(Activity activity, String pageTraceName, String headKey,
            TaMappingInterface mapInterface, boolean isStartFromSetting, Intent intent) {
        // Unlike onScreenCreate, this variant also rejects a null activity before reading its
        // resources.
        if (mTaBase == null || pageTraceName == null || mapInterface == null || activity == null) {
            return;
        }
        final Resources resources = activity.getResources();
        final String packageName = activity.getPackageName();
        final String appName = String.valueOf(android.os.Process.myPid()) + "-" + activity.hashCode();
        final long time = SystemClock.elapsedRealtime();
        post(new ReplaceScreenTask(
                this, resources, pageTraceName, headKey, mapInterface, intent,
                packageName, appName, isStartFromSetting, time));
    }

    /**
     * 在handler线程中直接处理，否则投递到handler线程处理
     */
    protected final void replaceCurrentScreen(final String head, final String screenName, final String title,
            final String url, final boolean isStartFromSetting, final long time) {
        // Here the boolean is passed through unchanged, unlike the 1 or 0 used by the create
        // overload.
        if (Thread.currentThread().getId() == mHandlerThreadId) {
            mTaBase.replaceScreen(head, screenName, title, url, isStartFromSetting, time);
        } else {
            post(new ReplaceScreenNoContextTask(this, head, screenName, title, url, isStartFromSetting, time));
        }
    }

    /**
     * 埋点sdk暴露的基础埋点方法
     *
     * @param activity 调用时所在的activity
     * @param pageTraceName context 保存的类名
     * @param intent activity 的intent
     * @param mapInterface interface 的实现
     * @param rnPageName rn页面业务唯一名
     */
    void sendRnPageName(@NonNull Activity activity, String pageTraceName, @NonNull Intent intent,
            TaMappingInterface mapInterface, String rnPageName) {
        // Written before posting under the same key as TATracker.RN_NAME_INTENT, so the task sees
        // the RN page name in the intent; this method has no mTaBase guard.
        intent.putExtra("ta_tracker_rn_page_name", rnPageName);
        final String screenName = activity.getClass().getName();
        final Resources resources = activity.getResources();
        final String packageName = activity.getPackageName();
        final String appName = String.valueOf(android.os.Process.myPid()) + "-" + activity.hashCode();
        final long time = SystemClock.elapsedRealtime();
        // pageTraceName fills the slot where onScreenOnResume passes the fragment-derived head
        // key.
        post(new GuardedScreenResumeTask(this, resources, screenName, pageTraceName, mapInterface, intent, packageName,
                appName, time));
    }

    /**
     * 埋点sdk暴露的基础埋点方法
     */
    protected final void sendTaPageInfo(final String screenName, final String item_value) {
        // Posted without checking mTaBase or arguments.
        post(new PageInfoTask(this, screenName, item_value));
    }

    /**
     * 构造HashMap的 key值
     * @param resources resources对象
     * @param pageTraceName context 所保存的页面类名
     * @param headKey 先取补丁的key值
     * @param mapInterface mapping 映射的类接口
     * @param intent 启动当前页面的intent
     * @return 埋点数据uri
     */
    final String buildContext(Resources resources, String pageTraceName, String headKey,
            TaMappingInterface mapInterface, Intent intent, String packageName) {
        // A non-empty headKey wins over pageTraceName, so a fragment's key is used for both the
        // mapping lookup and the intent extra. Example: headKey "" and pageTraceName "a.Main" make
        // contextValue "a.Main".
        String contextValue = null;
        String head = "";
        if (!Utils.isNullOrEmpty(headKey)) {
            contextValue = headKey;
        } else {
            contextValue = pageTraceName;
        }

        head = mapInterface.getHead(resources, contextValue);
        String result = mapInterface.getScreenName(resources, contextValue, intent, packageName);

        // The patched URL is looked up only when the mapping gives no head; a non-empty patch
        // replaces the mapped screen name, an empty one keeps it.
        if (head == null) {
            head = "";
            String patchValue = TaExtraInfoContext.get().getConvertUrl(result);
            if (!Utils.isNullOrEmpty(patchValue)) {
                result = patchValue;
            }
        }

        // Head and screen name are joined by assembleSlash; with an empty head the screen name is
        // passed alone.
        result = BaseTaMappingUtils.assembleSlash(head, result);

        // A query is added only when there is a head and the intent has a non-empty extra under
        // the same key, e.g. result "h/p" with extra "id=7" becomes "h/p?id=7".
        if (intent != null && !Utils.isNullOrEmpty(head)) {
            String extraInfo = intent.getStringExtra(contextValue);
            if (!Utils.isNullOrEmpty(extraInfo)) {
                result = result + "?" + extraInfo;
            }
        }
        return result;
    }

    /**
     * The application context is passed to the task, so the queued work does not hold on to the
     * caller's activity.
     */
    public final void sendTaEvent(Context context, TaEventType taEventType, String tag) {
        if (mTaBase == null || context == null || taEventType == null) {
            return;
        }
        final long time = SystemClock.elapsedRealtime();
        post(new EventTask(this, context.getApplicationContext(), taEventType, tag, time));
    }

    /**
     * 新埋点sdk营销类基础埋点方法
     */
    public final void sendNewTaEvent(Context context,
            boolean isOutPoint, TaNewEventType eventType, String... eventInfo) {
        if (mTaBase == null || context == null || eventType == null) {
            return;
        }
        final long time = SystemClock.elapsedRealtime();
        // The varargs array is handed to the task as given, together with the time read on the
        // caller's thread.
        post(new NewEventTask(this, context.getApplicationContext(), isOutPoint, eventType, time, eventInfo));
    }

    /**
     * 发送事件信息
     *
     * @param context activity
     * @param isStartFromSetting 是否处在设置前台
     * @param referrer app名字
     * @param param app参数
     */
    public void sendTaEventInfo(Context context, String isStartFromSetting, String referrer, String param) {
        // Only the context is checked here, and it is passed on as given rather than as its
        // application context.
        if (context == null) {
            return;
        }
        post(new EventInfoTask(this, context, isStartFromSetting, referrer, param));
    }

    /**
     * 保存赋值脏数据拦截的页面标签
     * @param pageTraceName 保存的类名
     * @param headKey 赋值补丁的key
     * @param intent 启动时的intent
     */
    private void saveEventInfoToIntent(String pageTraceName, String headKey, Intent intent) {
        // Callers reach this only after the mTaBase null check; the key choice mirrors
        // buildContext, so the stored name is the extra buildContext later reads.
        String trace = mTaBase.getName();
        if (!Utils.isNullOrEmpty(trace) && intent != null) {
            if (Utils.isNullOrEmpty(headKey)) {
                intent.putExtra(pageTraceName, trace);
            } else {
                intent.putExtra(headKey, trace);
            }
        }
    }
}
