/*
 * Runnable that asks a ServiceTracker to bind its service connection when the posted task runs.
 */
package com.veltezo.app.ui.common.tautils;

class BindServiceTask implements Runnable {
    final ServiceTracker tracker;

    BindServiceTask(ServiceTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.bindServiceConnection();
    }
}
