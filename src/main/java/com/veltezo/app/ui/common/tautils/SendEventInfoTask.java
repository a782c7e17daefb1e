/*
 * Pending event-info call that ServiceTracker queues while unbound. When run, it calls the bound
 * service directly and logs a RemoteException rather than rethrowing it, so that report is
 * dropped.
 */
package com.veltezo.app.ui.common.tautils;

import android.os.RemoteException;

import com.veltezo.tatracker.utils.Utils;

class SendEventInfoTask implements Runnable {
    final ServiceTracker tracker;
    final String pageName;
    final String eventName;
    final String eventInfo;

    SendEventInfoTask(ServiceTracker tracker, String pageName,
            String eventName, String eventInfo) {
        this.tracker = tracker;
        this.pageName = pageName;
        this.eventName = eventName;
        this.eventInfo = eventInfo;
    }

    @Override
    public void run() {
        try {
            // tracker.service is read at run time; flushPending is reached only after
            // ServiceConnectTask has stored a non-null service or ensureBound has seen one.
            tracker.service.sendTaEventInfo(pageName, eventName, eventInfo);
        } catch (RemoteException e) {
            Utils.log("RemoteException in OtherTracker#sendTaEventInfo");
        }
    }
}
