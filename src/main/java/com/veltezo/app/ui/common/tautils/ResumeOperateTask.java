/*
 * Pending form of a screen-resume report that ServiceTracker queues while its service is unbound;
 * running it calls sendScreenResume, which sends the saved arguments to the bound service.
 */
package com.veltezo.app.ui.common.tautils;

class ResumeOperateTask implements Runnable {
    final ServiceTracker tracker;
    final String pageName;
    final String pageTitle;
    final String pageType;
    final String extra;
    final long time;

    ResumeOperateTask(ServiceTracker tracker, String pageName,
            String pageTitle, String pageType, String extra, long time) {
        this.tracker = tracker;
        this.pageName = pageName;
        this.pageTitle = pageTitle;
        this.pageType = pageType;
        this.extra = extra;
        this.time = time;
    }

    @Override
    public void run() {
        tracker.sendScreenResume(pageName, pageTitle,
                pageType, extra, time);
    }
}
