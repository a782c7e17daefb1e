package com.veltezo.app.ui.common.tautils;

import android.content.Context;

import com.veltezo.tatracker.config.TAConfig;
import com.veltezo.tatracker.eventtype.TaEventType;
import com.veltezo.tatracker.eventtype.TaNewEventType;
import com.veltezo.tatracker.model.protobuf.TAInfo;
import com.veltezo.tatracker.model.protobuf.TAInputInfo;
import com.veltezo.tatracker.utils.BaseTaMappingUtils;
import com.veltezo.tatracker.utils.TaInfoUtils;
import com.veltezo.tatracker.utils.Utils;

/**
 * 主进程的埋点实现: 生成 TAInfo 交给 TAManager 发送
 * TAInputInfo.type: 1 页面, 2 事件, 3 新事件, 4 页面信息, 5 事件信息
 */
class MainTracker extends ServiceTrackerBase {
    private static final long SESSION_TIMEOUT = 30 * 60 * 1000L;

    private final Context mContext;

    private String mCurrentPage = "";

    private String mSession = "";

    private long mLastActive;

    MainTracker(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    void fragmentCreate(String activityName, String activityTitle, String fragmentName, String context,
            int operationType, long startTime) {
        sendPage(context);
    }

    @Override
    void screenResume(String activityName, String activityTitle, String fragmentName, String context,
            long startTime) {
        if (!mCurrentPage.equals(context)) {
            sendPage(context);
        }
    }

    @Override
    void replaceScreen(String pageName, String pageTitle, String pageType, String context,
            boolean needCleanStack, long startTime) {
        sendPage(context);
    }

    @Override
    void screenResumeQuiet(String pageName, String pageTitle, String pageType, String context, long startTime) {
        mCurrentPage = context == null ? "" : context;
    }

    @Override
    void sendEvent(Context context, TaEventType eventType, String value, long startTime) {
        send(2, mCurrentPage, mCurrentPage, BaseTaMappingUtils.assembleTaEventString(eventType.getName(), value));
    }

    @Override
    void sendNewEvent(Context context, boolean mergeable, TaNewEventType eventType, long value,
            String... extraValues) {
        send(3, mCurrentPage, mCurrentPage, eventType.getName() + "_"
                + BaseTaMappingUtils.assembleTaEventString(extraValues));
    }

    @Override
    void sendPageInfo(String activityName, String activityTitle) {
        send(4, mCurrentPage, activityName, activityTitle);
    }

    @Override
    void sendEventInfo(Context context, String pageName, String eventName, String eventInfo) {
        send(5, mCurrentPage, pageName, BaseTaMappingUtils.assembleTaEventString(eventName, eventInfo));
    }

    private void sendPage(String context) {
        if (Utils.isNullOrEmpty(context)) {
            return;
        }
        String from = mCurrentPage;
        mCurrentPage = context;
        send(1, from, context, "");
    }

    private void send(int type, String from, String visit, String extraInfo) {
        if (!TAConfig.SEND_ON) {
            return;
        }
        TAInputInfo ta = new TAInputInfo(type, from, visit, extraInfo, getSession(mContext),
                System.currentTimeMillis());
        TAInfo info = new TAInfo(TaInfoUtils.getUserInfo(), TaInfoUtils.getDeviceInfo(mContext),
                TaInfoUtils.getClientInfo(mContext), ta);
        TAManager.getTAManagerInstance().addTaSend(mContext, info);
        if (TAConfig.LOG_ON) {
            TaLogWriter.getInstance(mContext).recordLog(from, type == 1 ? "0" : "1", visit, extraInfo);
        }
    }

    @Override
    boolean isReady() {
        return false;
    }

    @Override
    String getName() {
        return "";
    }

    @Override
    public String getActivityScreenName() {
        return mCurrentPage;
    }

    @Override
    public String getSession(Context context) {
        return getSessionAt(context, 0);
    }

    @Override
    public synchronized String getSessionAt(Context context, long costTime) {
        long now = System.currentTimeMillis() - costTime;
        if (mSession.length() == 0 || now - mLastActive > SESSION_TIMEOUT) {
            mSession = Long.toHexString(now) + Integer.toHexString(mContext.hashCode());
        }
        mLastActive = now;
        return mSession;
    }

    @Override
    public String getMto() {
        return "";
    }

    @Override
    public String getMtoClassPath() {
        return "";
    }
}
