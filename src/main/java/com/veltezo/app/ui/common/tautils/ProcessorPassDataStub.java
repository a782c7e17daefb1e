/*
 * Binder stub for the ITaTrackerProcessorPassData interface. Each incoming call is forwarded to
 * TATracker, either through the getInstance singleton or through a static method, so reports that
 * ServiceTracker sends through the interface reach the local tracker. Where a Context is needed,
 * it uses the application context of the owning VeltezoDataCollectService. Some arguments are
 * converted on the way, with int codes turned back into booleans or event types.
 */
package com.veltezo.app.ui.common.tautils;

import com.veltezo.tatracker.ITaTrackerProcessorPassData;
import com.veltezo.tatracker.eventtype.TaEventType;
import com.veltezo.tatracker.eventtype.TaNewEventType;

final class ProcessorPassDataStub extends ITaTrackerProcessorPassData.Stub {
    final VeltezoDataCollectService service;

    ProcessorPassDataStub(VeltezoDataCollectService service) {
        this.service = service;
    }

    @Override
    public void onFragmentCreate(final String activityName, final String activityTitle, final String frgName,
            final String context, final int operType, final long time) {
        // operType arrives as an int: 1 becomes true and any other value becomes false. This
        // undoes FragmentCreateTask, which turns true into 1.
        TATracker.getInstance().onScreenCreate(activityName, activityTitle, frgName,
                context, operType == 1, time);
    }

    @Override
    public void onScreenOnResume(final String activityName, final String activityTitle, final String frgName,
            final String context, final long time) {
        TATracker.getInstance().onScreenOnResume(activityName, activityTitle, frgName, context,
                time);
    }

    @Override
    public void replaceCurrentScreen(final String activityName, final String activityTitle,
            final String frgName, final String context, final boolean needCleanStack,
            final long time) {
        // needCleanStack and time pass through unchanged, in the same order the sending side used
        // in sendReplaceScreen.
        TATracker.getInstance().replaceCurrentScreen(activityName, activityTitle, frgName,
                context, needCleanStack, time);
    }

    @Override
    public void sendTaPageInfo(final String activityName, final String activityTitle) {
        TATracker.getInstance().sendTaPageInfo(activityName, activityTitle);
    }

    @Override
    public void sendTaEventInfo(final String pageName, final String eventName, final String eventInfo) {
        // The service's application context is passed on, not the service itself.
        TATracker.getInstance().sendTaEventInfo(service.getApplicationContext(), pageName,
                eventName, eventInfo);
    }

    @Override
    public void sendTaEvent(final int index, final String eventName, final long time) {
        // index is turned back into the enum by TaEventType.getType, matching the getIndex call in
        // ServiceTracker.sendTaEventNow. The static TATracker.sendTaEvent takes no time argument.
        TATracker.sendTaEvent(service.getApplicationContext(), TaEventType.getType(index), eventName);
    }

    @Override
    public void sendNewTaEvent(final int index, final String eventName, final long time, final boolean mergeable) {
        // eventName here is the single string that ServiceTracker built with assembleTaEventString
        // from the extra values. mergeable moves from the last position to the second argument.
        TATracker.sendNewTaEvent(service.getApplicationContext(), mergeable, TaNewEventType.getType(index), eventName);
    }
}
