/*
 * Pending form of a replace-screen report: ServiceTracker queues it while unbound. Running it
 * calls sendReplaceScreen with the saved page name, title, type, extra string, clean-stack flag
 * and time.
 */
package com.veltezo.app.ui.common.tautils;

class ReplaceOperateTask implements Runnable {
    final ServiceTracker tracker;
    final String pageName;
    final String pageTitle;
    final String pageType;
    final String extra;
    final boolean needCleanStack;
    final long time;

    ReplaceOperateTask(ServiceTracker tracker, String pageName,
            String pageTitle, String pageType, String extra,
            boolean needCleanStack, long time) {
        this.tracker = tracker;
        this.pageName = pageName;
        this.pageTitle = pageTitle;
        this.pageType = pageType;
        this.extra = extra;
        this.needCleanStack = needCleanStack;
        this.time = time;
    }

    @Override
    public void run() {
        tracker.sendReplaceScreen(pageName, pageTitle,
                pageType, extra, needCleanStack, time);
    }
}
