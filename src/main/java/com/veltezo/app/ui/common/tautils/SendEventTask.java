/*
 * Pending typed-event call that ServiceTracker queues while unbound; running it hands the event,
 * step and time to sendTaEventNow.
 */
package com.veltezo.app.ui.common.tautils;

import com.veltezo.tatracker.eventtype.TaEventType;

class SendEventTask implements Runnable {
    final ServiceTracker tracker;
    final TaEventType event;
    final String step;
    final long time;

    SendEventTask(ServiceTracker tracker, TaEventType event,
            String step, long time) {
        this.tracker = tracker;
        this.event = event;
        this.step = step;
        this.time = time;
    }

    @Override
    public void run() {
        tracker.sendTaEventNow(event, step, time);
    }
}
