package com.veltezo.tatracker.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 统计前台 activity 数, 判断应用是否在前台
 */
public final class ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    private static final ActivityLifecycleCallback INSTANCE = new ActivityLifecycleCallback();

    private int mStarted;

    public static ActivityLifecycleCallback getInstance() {
        return INSTANCE;
    }

    public boolean isAppForeground() {
        return mStarted > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStarted++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStarted--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
