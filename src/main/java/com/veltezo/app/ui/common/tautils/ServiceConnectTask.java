/*
 * Applies a connection result: it stores the service, replays queued calls when the service is
 * ready and non-null, and clears connecting in every case.
 */
package com.veltezo.app.ui.common.tautils;

import com.veltezo.tatracker.ITaTrackerProcessorPassData;

class ServiceConnectTask implements Runnable {
    final ServiceTracker tracker;
    final ITaTrackerProcessorPassData service;
    final boolean ready;

    ServiceConnectTask(ServiceTracker tracker, ITaTrackerProcessorPassData service,
            boolean ready) {
        this.tracker = tracker;
        this.service = service;
        this.ready = ready;
    }

    @Override
    public void run() {
        tracker.service = service;
        // A service that is not ready is set back to null, so the next ensureBound call finds no
        // service and, with connecting cleared below, posts a new bind.
        if (ready && tracker.service != null) {
            tracker.flushPending();
        } else {
            tracker.service = null;
        }
        // Clearing connecting last lets the next ensureBound miss post another BindServiceTask.
        tracker.connecting = false;
    }
}
