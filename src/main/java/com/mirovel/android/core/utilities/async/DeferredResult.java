package com.mirovel.android.core.utilities.async;

import com.mirovel.android.core.utilities.concurrent.ThreadPools;
import com.mirovel.android.core.utilities.request.RequestScheduler;

/**
 * A result produced off the calling thread: then() runs the supplier on the scheduler (or the
 * shared background pool when there is none) and hands its result to the consumer on that same
 * thread. Consumers that touch views post to the main thread themselves.
 */
public final class DeferredResult {

    private DeferredResult() {
    }

    public static <T> ResultBuilder<T> create(Supplier<T> supplier, RequestScheduler scheduler) {
        return new ResultBuilder<>(supplier, scheduler);
    }

    public interface Supplier<T> {
        T get();
    }

    public interface Consumer<T> {
        void accept(T result);
    }

    public static final class ResultBuilder<T> {
        private final Supplier<T> supplier;
        private final RequestScheduler scheduler;

        private ResultBuilder(Supplier<T> supplier, RequestScheduler scheduler) {
            this.supplier = supplier;
            this.scheduler = scheduler;
        }

        public void then(final Consumer<T> consumer) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    consumer.accept(supplier.get());
                }
            };
            if (scheduler != null) {
                scheduler.submit(task);
            } else {
                ThreadPools.execute(task);
            }
        }
    }
}
