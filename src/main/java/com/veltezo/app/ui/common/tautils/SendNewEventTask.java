/*
 * Pending new-event call that ServiceTracker queues while unbound; running it calls
 * sendNewTaEventNow, which joins the stored extra values into one string just before sending.
 */
package com.veltezo.app.ui.common.tautils;

import com.veltezo.tatracker.eventtype.TaNewEventType;

class SendNewEventTask implements Runnable {
    final ServiceTracker tracker;
    final TaNewEventType event;
    final boolean mergeable;
    final long time;
    final String[] extraValues;

    SendNewEventTask(ServiceTracker tracker, TaNewEventType event,
            boolean mergeable, long time, String[] extraValues) {
        this.tracker = tracker;
        this.event = event;
        this.mergeable = mergeable;
        this.time = time;
        this.extraValues = extraValues;
    }

    @Override
    public void run() {
        tracker.sendNewTaEventNow(event, mergeable, time,
                extraValues);
    }
}
