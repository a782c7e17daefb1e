/*
 * Queued form of a fragment-create report that ServiceTracker appends to its pending list while no
 * service is bound; running it calls sendFragmentCreate with the saved arguments, so the report
 * reaches the service once flushPending runs.
 */
package com.veltezo.app.ui.common.tautils;

class FragmentOperateTask implements Runnable {
    final ServiceTracker tracker;
    final String pageName;
    final String pageTitle;
    final String pageType;
    final String extra;
    final int operationType;
    final long time;

    FragmentOperateTask(ServiceTracker tracker, String pageName,
            String pageTitle, String pageType, String extra,
            int operationType, long time) {
        this.tracker = tracker;
        this.pageName = pageName;
        this.pageTitle = pageTitle;
        this.pageType = pageType;
        this.extra = extra;
        this.operationType = operationType;
        this.time = time;
    }

    @Override
    public void run() {
        tracker.sendFragmentCreate(pageName, pageTitle,
                pageType, extra, operationType, time);
    }
}
