/*
 * Client-side tracker that sends screen and event reports to a bound VeltezoDataCollectService
 * through the ITaTrackerProcessorPassData interface. Each report method calls ensureBound first.
 * While no service is held, it wraps the call in a task, appends it to pendingTasks, and on the
 * first miss posts a BindServiceTask to the MappingAndPatchHandler instance. When the connection
 * result arrives, ServiceConnectTask stores the service and runs flushPending, which replays the
 * queued calls in the order they were added. Once bound, each method flushes any leftover tasks
 * before sending its own call, so older reports go out ahead of newer ones.
 */
package com.veltezo.app.ui.common.tautils;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.veltezo.tatracker.ITaTrackerProcessorPassData;
import com.veltezo.tatracker.aidlservice.VeltezoDataCollectConnection;
import com.veltezo.tatracker.eventtype.TaEventType;
import com.veltezo.tatracker.eventtype.TaNewEventType;
import com.veltezo.tatracker.utils.BaseTaMappingUtils;
import com.veltezo.tatracker.utils.Utils;

import java.util.ArrayList;
import java.util.List;

class ServiceTracker extends ServiceTrackerBase {
    private Context context;
    private VeltezoDataCollectConnection mConn;
    /**
     * Calls recorded while service is null, kept in arrival order; flushPending runs them and then
     * empties the list.
     */
    private List<Runnable> pendingTasks = new ArrayList<>();
    /**
     * Binder proxy for the data-collect service; null means not connected. ServiceConnectTask sets
     * it, and ServiceConnectTask or unBindServiceConnection clear it.
     */
    ITaTrackerProcessorPassData service;
    /**
     * True from the moment a bind is posted until ServiceConnectTask finishes, so repeated misses
     * in ensureBound post only one BindServiceTask. volatile makes a write on one thread visible
     * to reads on another.
     */
    volatile boolean connecting = false;

    ServiceTracker(Context context) {
        this.context = context;
    }

    @Override
    public String getActivityScreenName() {
        return "";
    }

    @Override
    public void fragmentCreate(final String pageName, final String pageTitle,
                        final String pageType, final String extra, final int operationType, final long time) {
        // When unbound, the call is queued and the method returns. When bound, older queued calls
        // are replayed first so the service receives reports in order.
        if (!ensureBound()) {
            pendingTasks.add(new FragmentOperateTask(this, pageName, pageTitle,
                    pageType, extra, operationType, time));
        } else {
            flushPending();
            sendFragmentCreate(pageName, pageTitle,
                    pageType, extra, operationType, time);
        }
    }

    /**
     * Calls the service proxy directly, so callers must ensure service is non-null; the
     * ensureBound branch and flushPending after a connect both do. A RemoteException is logged,
     * and the report is not retried.
     */
    void sendFragmentCreate(final String pageName, final String pageTitle,
                                    final String pageType, final String extra, final int operationType, final long time) {
        try {
            service.onFragmentCreate(pageName, pageTitle,
                    pageType, extra,
                    operationType, time);
        } catch (RemoteException e) {
            Utils.log("RemoteException in OtherTracker#fragmentOperate");
        }
    }

    /**
     * Quiet resumes are accepted and discarded here; nothing is queued or sent.
     */
    @Override
    void screenResumeQuiet(String pageName, String pageTitle,
            String pageType, String extra, long startTime) {

    }

    @Override
    public void screenResume(final String pageName, final String pageTitle,
                      final String pageType, final String extra, final long time) {
        // Same queue-or-send pattern as fragmentCreate, with ResumeOperateTask as the queued form.
        if (!ensureBound()) {
            pendingTasks.add(new ResumeOperateTask(this, pageName, pageTitle,
                    pageType, extra, time));
        } else {
            flushPending();
            sendScreenResume(pageName, pageTitle, pageType, extra, time);
        }
    }

    final void sendScreenResume(final String pageName, final String pageTitle,
                                final String pageType, final String extra, final long time) {
        try {
            service.onScreenOnResume(pageName, pageTitle,
                    pageType, extra, time);
        } catch (RemoteException e) {
            Utils.log("RemoteException in OtherTracker#resumeOperate");
        }
    }

    @Override
    public void replaceScreen(final String pageName, final String pageTitle,
                       final String pageType, final String extra,
                       final boolean needCleanStack, final long time) {
        // Same queue-or-send pattern, with ReplaceOperateTask holding the clean-stack flag for the
        // queued case.
        if (!ensureBound()) {
            pendingTasks.add(new ReplaceOperateTask(this, pageName,
                    pageTitle, pageType, extra, needCleanStack, time));
        } else {
            flushPending();
            sendReplaceScreen(pageName, pageTitle,
                    pageType, extra, needCleanStack, time);
        }
    }

    void sendReplaceScreen(final String pageName, final String pageTitle,
                                   final String pageType, final String extra,
                                   final boolean needCleanStack, final long time) {
        try {
            service.replaceCurrentScreen(pageName, pageTitle,
                    pageType, extra, needCleanStack,
                    time);
        } catch (RemoteException e) {
            Utils.log("RemoteException in OtherTracker#replaceCurrentOperate");
        }
    }

    // Runs the calls queued while the service was not yet connected
    final void flushPending() {
        // The empty case, which is the usual one once the service is bound, returns before
        // creating an iterator.
        if (pendingTasks.size() == 0) return;

        // Tasks run in insertion order on the calling thread, and each sends through the service
        // field, which must already be set.
        for (Runnable task : pendingTasks) {
            task.run();
        }
        // The list is cleared after the loop rather than by removing entries during it, which
        // avoids a ConcurrentModificationException from the for-each iterator.
        pendingTasks.clear();
    }

    @Override
    public void sendEvent(Context context, final TaEventType type,
            final String tag, final long value) {
        // The queued path and the direct path both end in sendTaEventNow, so the event is sent the
        // same way whether or not it waited.
        if (!ensureBound()) {
            pendingTasks.add(new SendEventTask(this, type, tag, value));
        } else {
            flushPending();
            sendTaEventNow(type, tag, value);
        }
    }

    @Override
    void sendNewEvent(Context context, boolean mergeable,
            TaNewEventType type, long value, String... extraValues) {
        // extraValues are stored as given and joined into one string only when sendNewTaEventNow
        // runs, whether that is now or during a later flush.
        if (!ensureBound()) {
            pendingTasks.add(new SendNewEventTask(this, type,
                    mergeable, value, extraValues));
        } else {
            flushPending();
            sendNewTaEventNow(type, mergeable, value, extraValues);
        }
    }

    void sendTaEventNow(final TaEventType event, final String eventName,
                                final long startTime) {
        try {
            // The enum is sent as its int index, and ProcessorPassDataStub turns it back with
            // TaEventType.getType.
            service.sendTaEvent(event.getIndex(),
                    eventName, startTime);
        } catch (RemoteException e) {
            Utils.log("RemoteException in OtherTracker#sendTaEvent");
        }
    }

    @Override
    public void sendPageInfo(final String activityName, final String activityTitle) {
        if (!ensureBound()) {
            // The bound branch calls the service inline rather than through a send helper;
            // SendPageInfoTask repeats the same try block for the queued case.
            pendingTasks.add(new SendPageInfoTask(this, activityName, activityTitle));
        } else {
            flushPending();
            try {
                service.sendTaPageInfo(activityName,
                        activityTitle);
            } catch (RemoteException e) {
                Utils.log("RemoteException in OtherTracker#sendTaPageInfo");
            }
        }
    }

    @Override
    void sendEventInfo(Context context, final String pageName,
            final String eventName, final String eventInfo) {
        if (!ensureBound()) {
            // Like sendPageInfo, the queued form SendEventInfoTask and the inline branch below
            // each make the same service call.
            pendingTasks.add(new SendEventInfoTask(this, pageName, eventName, eventInfo));
        } else {
            flushPending();
            try {
                service.sendTaEventInfo(pageName, eventName, eventInfo);
            } catch (RemoteException e) {
                Utils.log("RemoteException in OtherTracker#sendTaEventInfo");
            }
        }
    }


    void sendNewTaEventNow(TaNewEventType event, boolean mergeable,
            long value, String... extraValues) {
        // The interface carries one event-name string, not an array, so assembleTaEventString
        // merges the varargs into that single argument.
        String joint = BaseTaMappingUtils.assembleTaEventString(extraValues);
        try {
            // The argument order differs from this method's: index, joined string, value, and
            // mergeable last.
            service.sendNewTaEvent(event.getIndex(),
                    joint, value, mergeable);
        } catch (RemoteException e) {
            Utils.log("RemoteException in OtherTracker#sendNewTaEvent");
        }
    }

    @Override
    public String getSession(Context context) {
        return "";
    }

    @Override
    public String getSessionAt(Context context, long timeStamp) {
        return "";
    }

    @Override
    public void onServiceConnect(boolean ready, ITaTrackerProcessorPassData service) {
        // The base implementation is empty. The connection result is posted to the handler rather
        // than applied here, so it is handled in the same queue as BindServiceTask.
        super.onServiceConnect(ready, service);

        MappingAndPatchHandler.getInstance(this).post(
                new ServiceConnectTask(this, service, ready));
    }

    // Returns whether the service is connected; starts binding once if it is not
    private boolean ensureBound() {
        // Example: the first call with service null and connecting false posts a bind and returns
        // false. A second call before the result arrives sees connecting true and returns false
        // without posting again. After ServiceConnectTask stores a ready service, calls return
        // true.
        boolean bound = service != null;
        if (!bound && !connecting) {
            connecting = true;
            MappingAndPatchHandler.getInstance(this).post(
                    new BindServiceTask(this));
        }
        return bound;
    }

    @Override
    boolean isReady() {
        // Reports ready unconditionally, whether or not a service is currently bound.
        return true;
    }

    @Override
    public void bindServiceConnection() {
        super.bindServiceConnection();
        // Any earlier connection is dropped first, so binding again does not leave a previous
        // ServiceConnection bound to the context; on the first bind, mConn is null and this does
        // nothing.
        unBindServiceConnection();

        mConn = new VeltezoDataCollectConnection();
        // Notice service connect to register
        mConn.registerObserver(this);

        // The explicit component and this app's own package name make the bind resolve to the
        // service inside this app; BIND_AUTO_CREATE starts the service if it is not running.
        Intent intent = new Intent(context, VeltezoDataCollectService.class);
        intent.setPackage(context.getPackageName());
        context.bindService(intent, mConn, Context.BIND_AUTO_CREATE);

    }

    @Override
    public void unBindServiceConnection() {
        super.unBindServiceConnection();
        // Does nothing when there is no context or connection, which makes the call from
        // bindServiceConnection harmless on a first bind.
        if (context != null && mConn != null) {
            // service is cleared first, so later report calls see no service and go back to
            // queueing.
            service = null;
            mConn.unRegisterObserver();
            context.unbindService(mConn);

            // Setting mConn to null makes a repeated unbind fall through the guard above.
            mConn = null;
        }
    }

    @Override
    public String getMto() {
        return "";
    }

    @Override
    public String getMtoClassPath() {
        return "";
    }

    @Override
    String getName() {
        return "";
    }
}
