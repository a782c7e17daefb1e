/*
 * Abstract base for trackers that implement TaBaseService. It declares the package-private report
 * methods a tracker must provide and gives empty defaults for the three connection callbacks. A
 * subclass overrides only the callbacks it needs; ServiceTracker overrides all three and calls
 * super first.
 */
package com.veltezo.app.ui.common.tautils;

import android.content.Context;

import com.veltezo.tatracker.ITaTrackerProcessorPassData;
import com.veltezo.tatracker.eventtype.TaEventType;
import com.veltezo.tatracker.eventtype.TaNewEventType;

abstract class ServiceTrackerBase implements TaBaseService {

    /**
     * operationType is an int code here; FragmentCreateTask sends 1 for true and 0 for false.
     */
    abstract void fragmentCreate(String activityName, String activityTitle,
                                 String fragmentName, String context, int operationType,
                                 long startTime);

    abstract void screenResume(String activityName, String activityTitle,
                               String fragmentName, String context, long startTime);

    abstract void replaceScreen(String pageName, String pageTitle,
            String pageType, String context,
            boolean needCleanStack, long startTime);

    abstract void screenResumeQuiet(String pageName, String pageTitle,
            String pageType, String context,
            long startTime);

    abstract void sendEvent(Context context,
            TaEventType eventType, String value, long startTime);

    /**
     * extraValues is varargs, so callers may pass no values; ServiceTracker keeps them as an array
     * until it joins them for sending.
     */
    abstract void sendNewEvent(Context context, boolean mergeable,
            TaNewEventType eventType, long value, String... extraValues);

    abstract void sendPageInfo(final String activityName, final String activityTitle);

    abstract void sendEventInfo(Context context, final String pageName,
            final String eventName, final String eventInfo);

    /**
     * Empty default; ServiceTracker calls this through super before posting its own handling of
     * the result.
     */
    @Override
    public void onServiceConnect(boolean ready, ITaTrackerProcessorPassData service) {

    }

    @Override
    public void bindServiceConnection() {

    }

    @Override
    public void unBindServiceConnection() {

    }

    /**
     * Each subclass decides readiness; ServiceTracker returns true unconditionally.
     */
    abstract boolean isReady();

    abstract String getName();
}
