/*
 * Pending page-info call that ServiceTracker queues while unbound. When run, it sends the page
 * name and title to the bound service and logs a RemoteException rather than rethrowing it.
 */
package com.veltezo.app.ui.common.tautils;

import android.os.RemoteException;

import com.veltezo.tatracker.utils.Utils;

class SendPageInfoTask implements Runnable {
    final ServiceTracker tracker;
    final String pageName;
    final String pageTitle;

    SendPageInfoTask(ServiceTracker tracker, String pageName, String pageTitle) {
        this.tracker = tracker;
        this.pageName = pageName;
        this.pageTitle = pageTitle;
    }

    @Override
    public void run() {
        try {
            tracker.service.sendTaPageInfo(pageName,
                    pageTitle);
        } catch (RemoteException e) {
            Utils.log("RemoteException in OtherTracker#sendTaPageInfo");
        }
    }
}
