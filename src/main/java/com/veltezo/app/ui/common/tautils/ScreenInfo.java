/*
 * Mutable record of one screen's name, title, type and timestamp; copyFrom takes all four fields
 * from another record, and set assigns all four at once.
 */
package com.veltezo.app.ui.common.tautils;

class ScreenInfo {
    String pageName;
    String pageTitle;
    String pageType;
    long timestamp;

    void copyFrom(ScreenInfo data) {
        pageName = data.pageName;
        pageTitle = data.pageTitle;
        pageType = data.pageType;
        timestamp = data.timestamp;
    }

    void set(String pageName, String pageTitle, String pageType, long time) {
        this.pageName = pageName;
        this.pageTitle = pageTitle;
        this.pageType = pageType;
        this.timestamp = time;
    }
}
