/*
 * Assigns ids to requests and schedules them on the shared ThreadPools executor, once or
 * repeatedly, keyed by each request's key. requests and scheduledTasks are plain HashMaps keyed by
 * getRequestKey, which depends on the id, so register must run before any lookup. A request is
 * scheduled only when it has no pending future for its key; a finished future is discarded first
 * so the request can be scheduled again. cancel stops the request's own HTTP call, forgets it, and
 * cancels its scheduled future.
 */
package com.mirovel.android.core.utilities.request;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.concurrent.ThreadPools;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestManager implements RequestScheduler {

    private String tag;
    private AtomicInteger idCounter;
    private Map<String, Request> requests;
    private Map<String, ScheduledFuture> scheduledTasks;

    // region Initialization
    protected RequestManager(String tag) {
        this.tag = tag;
        this.requests = new HashMap<String, Request>();
        this.scheduledTasks = new HashMap<>();
        this.idCounter = new AtomicInteger();
    }

    public static RequestManager create(String tag) {
        return new RequestManager(tag);
    }
    //endregion

    //region RequestScheduler Factory
    private void register(Request request) {
        if (request.getRequestId() == -1) {
            // Once the counter comes within 10 of Integer.MAX_VALUE it restarts at 0, so the next
            // id is 1.
            if (idCounter.get() + 10 >= Integer.MAX_VALUE) {  // Prevent exceeding Integer.MAX_VALUE
                idCounter.set(0);
            }
            // Ids start at 1, so an assigned id never equals the -1 marker.
            request.setRequestId(idCounter.incrementAndGet());
        }
        // Stored under the key built from the assigned id; a request with the same key replaces
        // the earlier entry.
        requests.put(request.getRequestKey(), request);
    }

    @Override
    public void submit(Runnable runnable) {
        ThreadPools.execute(runnable);
    }

    @Override
    public void execute(Request request) {
        executeDelayed(request, 0);
    }

    @Override
    public void executeDelayed(Request request, int initialDelaySec) {
        register(request);

        LogFacade.logDebug("RequestManager", "executeSingleRequestWithDelay: " + request.getRequestKey());

        // A future that is not yet done means the request is already pending or repeating, so this
        // call leaves it alone.
        ScheduledFuture scheduledFuture = scheduledTasks.get(request.getRequestKey());
        if (scheduledFuture != null && scheduledFuture.isDone()) {
            scheduledTasks.remove(request.getRequestKey());
            scheduledFuture = null;
        }

        if (scheduledFuture == null) {
            LogFacade.logDebug("RequestManager", "executeSingleRequestWithDelay, Request is not on the list proceed");
            // Cleared before scheduling so a request cancelled earlier can run again.
            request.clearCancelled();
            ScheduledFuture future = ThreadPools.schedule(request, initialDelaySec, TimeUnit.SECONDS);
            scheduledTasks.put(request.getRequestKey(), future);
        }
    }

    @Override
    public void executeRepeating(Request request, int intervalSec) {
        executeRepeatingWithDelay(request, 0, intervalSec);
    }

    @Override
    public void executeRepeatingWithDelay(Request request, int initialDelaySec, int intervalSec) {
        register(request);
        LogFacade.logDebug("RequestManager", "executeLoopRequest: " + request.getRequestKey());

        ScheduledFuture scheduledFuture = scheduledTasks.get(request.getRequestKey());

        if (scheduledFuture != null && scheduledFuture.isDone()) {
            scheduledTasks.remove(request.getRequestKey());
            scheduledFuture = null;
        }

        if (scheduledFuture == null) {
            LogFacade.logDebug("RequestManager", "executeLoopRequest, Request is not on the list proceed");
            request.clearCancelled();
            // Fixed delay means each run starts intervalSec seconds after the previous one ends.
            ScheduledFuture future = ThreadPools.scheduleWithFixedDelay(request, initialDelaySec, intervalSec, TimeUnit.SECONDS);
            scheduledTasks.put(request.getRequestKey(), future);
            LogFacade.logVerbose("RequestManager", "executeLoopRequest: ScheduledFutureMap: " + scheduledTasks);
        }
    }

    @Override
    public void cancel(Request request) {
        LogFacade.logDebug("RequestManager", "cancelRequest: " + request.getRequestKey() + " " + scheduledTasks);
        // The request is cancelled before its future, so a run already in progress stops its HTTP
        // call and its callbacks.
        request.cancel();
        requests.remove(request.getRequestKey());

        if (scheduledTasks.get(request.getRequestKey()) != null) {
            ScheduledFuture future = scheduledTasks.get(request.getRequestKey());
            // true interrupts the thread if the request is running now.
            future.cancel(true);
            scheduledTasks.remove(request.getRequestKey());
            LogFacade.logVerbose("RequestManager", "cancelRequest scheduledFutureIsCancelled: " + future.isCancelled() + " - " + future.isDone() + " " + scheduledTasks);
        }
    }
    //endregion
}
