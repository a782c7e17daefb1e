/*
 * Runnable that triggers the strategy-based send on the TAManager singleton when it runs.
 */
package com.veltezo.app.ui.common.tautils;

class StrategySendTask implements Runnable {
    final TATracker tracker;

    StrategySendTask(TATracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        TAManager.getTAManagerInstance().sendTaWithStrategy();
    }
}
