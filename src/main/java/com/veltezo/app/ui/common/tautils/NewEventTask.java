/*
 * Defers a new-style event report: the Context, mergeable flag, event type, timestamp and value
 * array captured here are passed unchanged to sendNewEvent on the static mTaBase when the task
 * runs.
 */
package com.veltezo.app.ui.common.tautils;

import android.content.Context;

import com.veltezo.tatracker.eventtype.TaNewEventType;

class NewEventTask implements Runnable {
    final MappingAndPatchHandler handler;
    final Context context;
    final boolean mergeable;
    final TaNewEventType event;
    final long time;
    final String[] eventValue;

    NewEventTask(MappingAndPatchHandler handler, Context context,
            boolean mergeable, TaNewEventType event, long time,
            String[] eventValue) {
        this.handler = handler;
        this.context = context;
        this.mergeable = mergeable;
        this.event = event;
        this.time = time;
        this.eventValue = eventValue;
    }

    @Override
    public void run() {
        // The array reference is forwarded as stored, so any change the caller makes to it before
        // the task runs is seen by this call.
        MappingAndPatchHandler.mTaBase.sendNewEvent(context, mergeable, event,
                time, eventValue);
    }
}
