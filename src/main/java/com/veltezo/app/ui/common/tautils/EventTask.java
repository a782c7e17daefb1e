/*
 * Captures a typed event, a step string and a timestamp at construction and, when run, passes them
 * with the Context to sendEvent on the static mTaBase of MappingAndPatchHandler.
 */
package com.veltezo.app.ui.common.tautils;

import android.content.Context;

import com.veltezo.tatracker.eventtype.TaEventType;

class EventTask implements Runnable {
    final MappingAndPatchHandler handler;
    final Context context;
    final TaEventType event;
    final String step;
    final long time;

    EventTask(MappingAndPatchHandler handler, Context context, TaEventType event,
            String step, long time) {
        this.handler = handler;
        this.context = context;
        this.event = event;
        this.step = step;
        this.time = time;
    }

    @Override
    public void run() {
        MappingAndPatchHandler.mTaBase.sendEvent(context, event, step, time);
    }
}
