/*
 * Scheduling operations for requests; all delays and intervals are in seconds in RequestManager.
 */
package com.mirovel.android.core.utilities.request;

public interface RequestScheduler {
    void execute(Request request);

    void cancel(Request request);

    void executeDelayed(Request request, int delaySeconds);

    void executeRepeating(Request request, int repeatInterval);

    void executeRepeatingWithDelay(Request request, int delaySeconds, int repeatInterval);

    void submit(Runnable runnable);
}
