/*
 * Runnable that, when run, forwards a page name and title to sendPageInfo on the static mTaBase of
 * MappingAndPatchHandler.
 */
package com.veltezo.app.ui.common.tautils;

class PageInfoTask implements Runnable {
    final MappingAndPatchHandler handler;
    final String pageName;
    final String pageTitle;

    PageInfoTask(MappingAndPatchHandler handler, String pageName, String pageTitle) {
        this.handler = handler;
        this.pageName = pageName;
        this.pageTitle = pageTitle;
    }

    @Override
    public void run() {
        MappingAndPatchHandler.mTaBase.sendPageInfo(pageName, pageTitle);
    }
}
