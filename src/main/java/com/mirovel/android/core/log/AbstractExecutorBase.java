/*
 * Gives subclasses two ways to run work on one RequestScheduler: post hands a Runnable to
 * ThreadPools, and defer wraps a supplier in a DeferredResult builder; executor must be set before
 * either.
 */
package com.mirovel.android.core.log;

import com.mirovel.android.core.utilities.async.DeferredResult;
import com.mirovel.android.core.utilities.concurrent.ThreadPools;
import com.mirovel.android.core.utilities.request.RequestScheduler;

public abstract class AbstractExecutorBase {
    protected RequestScheduler executor;

    protected void post(Runnable task) {
        ThreadPools.executeOn(executor, task);
    }

    protected <T> DeferredResult.ResultBuilder<T> defer(DeferredResult.Supplier<T> resultFactory) {
        return DeferredResult.create(resultFactory, executor);
    }
}
