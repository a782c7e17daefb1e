/*
 * Forwards a screen resume whose context string is already built straight to screenResume on the
 * static mTaBase, reading that field when the task runs.
 */
package com.veltezo.app.ui.common.tautils;

class ScreenResumeTask implements Runnable {
    final MappingAndPatchHandler handler;
    final String pageName;
    final String pageTitle;
    final String pageType;
    final String context;
    final long time;

    ScreenResumeTask(MappingAndPatchHandler handler, String pageName, String pageTitle,
            String pageType, String context, long time) {
        this.handler = handler;
        this.pageName = pageName;
        this.pageTitle = pageTitle;
        this.pageType = pageType;
        this.context = context;
        this.time = time;
    }

    @Override
    public void run() {
        MappingAndPatchHandler.mTaBase.screenResume(pageName, pageTitle, pageType, context, time);
    }
}
