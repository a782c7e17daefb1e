/*
 * Application subclass that publishes itself as a static singleton and, in onCreate, sets up
 * config, image loading, logging, analytics, push and tracking in order. Debug mode comes from the
 * manifest debuggable flag and is stored before the steps that read it. Background work goes
 * through postTask into a small pool, starting with the fingerprint task.
 */
package com.veltezo.loan;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.veltezo.app.ui.common.tautils.TATracker;
import com.veltezo.loan.library.AppConfigLib;
import com.veltezo.loan.library.common.utils.FingerPrint;
import com.veltezo.loan.library.common.utils.LogUtils;
import com.veltezo.tatracker.config.TAConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TNApplication extends Application {

    static TNApplication instance;
    static final String TAG = TNApplication.class.getSimpleName();

    FingerPrint fingerPrint = new FingerPrint();
    private ExecutorService executor;
    private static PushAgent pushAgent;

    public static TNApplication getInstance() {
        return instance;
    }

    public static PushAgent getPushAgent() {
        return pushAgent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because UserSession storage and the pool tasks read this instance.
        instance = this;
        initExecutor();
        AppConfigLib.init(this);
        Fresco.initialize(this);
        // Must come before the LogUtils, MobclickAgent and push setup that read isDebugMode.
        UserSession.setDebugMode((instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        LogUtils.init(UserSession.isDebugMode());
        MobclickAgent.setDebugMode(UserSession.isDebugMode());
        getChannel(instance);
        setFontScale(getResources(), 1.0f);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Stores the shorter side as width and the longer as height, so a 2400x1080 landscape
        // screen still records width 1080 and height 2400.
        if (dm.widthPixels <= dm.heightPixels) {
            AppConfigLib.setScreenWidth(dm.widthPixels);
            AppConfigLib.setScreenHeight(dm.heightPixels);
        } else {
            AppConfigLib.setScreenWidth(dm.heightPixels);
            AppConfigLib.setScreenHeight(dm.widthPixels);
        }
        // Example: 1080x2400 gives about 2632 pixels, and density 2.75 times 160 is 440, so about
        // 5.98 inches.
        double diagonalPixels = Math.sqrt(dm.widthPixels * dm.widthPixels + dm.heightPixels * dm.heightPixels);
        double diagonalInches = diagonalPixels / (dm.density * DisplayMetrics.DENSITY_DEFAULT);
        AppConfigLib.setScreenSize((float) diagonalInches);
        initPush();
        postTask(new FingerPrintTask(this));
        initTracker();
    }

    private void initExecutor() {
        // The queue is effectively unbounded, so the pool grows past three threads, and
        // DiscardOldestPolicy drops the oldest waiting task, only once Integer.MAX_VALUE tasks are
        // queued.
        executor = new ThreadPoolExecutor(3, 5, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(Integer.MAX_VALUE),
                new AppThreadFactory(this), new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    public void postTask(Runnable task) {
        executor.execute(task);
    }

    private void setFontScale(Resources resources, float fontScale) {
        Configuration config = resources.getConfiguration();
        // Pinning fontScale to 1.0 ignores the user's system font size for this app's resources.
        config.fontScale = fontScale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private void initPush() {
        pushAgent = PushAgent.getInstance(this);
        pushAgent.setDebugMode(UserSession.isDebugMode());
        pushAgent.register(new PushRegisterCallback(this));
        setPushClickHandler(pushAgent);
    }

    private void setPushClickHandler(PushAgent pushAgent) {
        pushAgent.setNotificationClickHandler(new PushClickHandler(this));
    }

    /**
     * Copies UMENG_CHANNEL from the manifest meta-data into UserSession, and falls back to
     * "default" only if the package lookup throws.
     */
    private String getChannel(Context context) {
        ApplicationInfo appInfo;
        String channel = "";
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            UserSession.setChannel(appInfo.metaData.getString("UMENG_CHANNEL"));
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            UserSession.setChannel("default");
        }
        return channel;
    }

    public void exitApp() {
        // Analytics is told first because nothing after killProcess is expected to run.
        MobclickAgent.onKillProcess(this);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    private void initTracker() {
        // The flags are set before TATracker.init so the tracker starts with them.
        TAConfig.LOG_ON = AppConfigLib.getTaIsShow();
        TAConfig.SEND_ON = AppConfigLib.getTrackerEnabled();
        TATracker.init(this, getPackageName());
        TATracker.initExtraInfo(new TaExtraInfoProvider(this));
    }
}
