/*
 * Deferred call that hands a Context, page name, event name and event info string to the static
 * mTaBase of MappingAndPatchHandler when the task runs.
 */
package com.veltezo.app.ui.common.tautils;

import android.content.Context;

class EventInfoTask implements Runnable {
    final MappingAndPatchHandler handler;
    final Context context;
    final String pageName;
    final String eventName;
    final String eventInfo;

    EventInfoTask(MappingAndPatchHandler handler, Context context, String pageName,
            String eventName, String eventInfo) {
        this.handler = handler;
        this.context = context;
        this.pageName = pageName;
        this.eventName = eventName;
        this.eventInfo = eventInfo;
    }

    @Override
    public void run() {
        // mTaBase is read when the task runs, not when it is built, so whichever instance is set
        // at execution time receives the call.
        MappingAndPatchHandler.mTaBase.sendEventInfo(context, pageName, eventName, eventInfo);
    }
}
