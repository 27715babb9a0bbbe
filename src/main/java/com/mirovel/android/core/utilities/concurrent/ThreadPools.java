package com.mirovel.android.core.utilities.concurrent;

import android.os.Handler;
import android.os.Looper;

import com.mirovel.android.core.utilities.request.RequestScheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Shared thread pools: one for background work, one for delayed and repeating requests, and the
 * main thread for delivering results to views.
 */
public final class ThreadPools {

    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService SCHEDULED = Executors.newScheduledThreadPool(4);
    private static Handler mainHandler;

    private ThreadPools() {
    }

    public static void execute(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static ScheduledFuture schedule(Runnable task, long delay, TimeUnit unit) {
        return SCHEDULED.schedule(task, delay, unit);
    }

    public static ScheduledFuture scheduleWithFixedDelay(Runnable task, long initialDelay, long delay, TimeUnit unit) {
        return SCHEDULED.scheduleWithFixedDelay(task, initialDelay, delay, unit);
    }

    /**
     * Runs the task on the main thread, so results of the scheduler's requests can reach views.
     */
    public static void executeOn(RequestScheduler scheduler, Runnable task) {
        getMainHandler().post(task);
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
