package com.mirovel.android.core.modulestrade.logger;

import android.content.Context;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.AppInfo;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.modulestrade.logger.cache.CacheOperation;
import com.mirovel.android.core.utilities.model.HttpLogEntry;
import com.mirovel.android.core.utilities.request.RequestScheduler;

import java.util.List;

/**
 * Logger of the trade http calls. If logging is enabled,
 * each {@link HttpLogEntry} is saved to the database by a {@link LogTask}.
 * Instances are built through a {@link LoggerProvider}.
 */
public class TradeLogger extends AbstractExecutorBase {

    /**
     * Observes database queries.
     */
    private LogObserver observer = new LogObserver() {
        @Override
        public void onSaved() {

            if (logListener != null) {
                // Events are handed on through post rather than called directly from the database
                // task; with no listener they are dropped.
                post(this::notifySaved);
            }
        }

        private void notifySaved() {

            logListener.onSaved();
        }

        @Override
        public void onLoaded(List<HttpLogEntry> data) {

            if (logListener != null) {
                // The loaded list is captured by the lambda and passed on unchanged.
                post(() -> this.notifyLoaded(data));
            }
        }

        private void notifyLoaded(List data) {

            logListener.onLoaded(data);
        }

        @Override
        public void onEmpty() {

            if (logListener != null) {
                post(this::notifyEmpty);
            }
        }

        private void notifyEmpty() {

            logListener.onEmpty();
        }

        @Override
        public void onCleared() {

            if (logListener != null) {
                post(this::notifyCleared);
            }
        }

        private void notifyCleared() {

            logListener.onCleared();
        }

        // Database errors are not passed on, as LogCallback has no error event.
        @Override
        public void onError() {
        }
    };

    private RequestScheduler executor;

    private TradeLogDbHelper logDbHelper;

    /**
     * May be null, as with createDefault; every relay checks it first.
     */
    private LogCallback logListener;

    private AppInfo config;

    private AppPreferences settings;

    private boolean loggingEnabled;

    /**
     * Creates necessary logger object, with the given parameters.
     *
     * @param context        → Context of the database helper.
     * @param config         → Config parameters.
     * @param settings       → App preferences.
     * @param loggingEnabled → True means track the request logs
     * @param executor       → Executes database tasks.
     * @param logListener    → Invoker object that needs informing, if some events happen in log flow.
     */
    protected TradeLogger(Context context,
                          AppInfo config,
                          AppPreferences settings,
                          boolean loggingEnabled,
                          RequestScheduler executor,
                          LogCallback logListener) {

        this.config = config;

        this.settings = settings;

        this.loggingEnabled = loggingEnabled;

        this.executor = executor;

        this.logListener = logListener;

        // Each logger opens its own helper on the same database name, versioned by the app version
        // code.
        this.logDbHelper = new TradeLogDbHelper(context, config);
    }

    /**
     * Creates a default logger
     *
     * @return Trade logger
     */
    public static TradeLogger createDefault() {

        // With no listener, entries are still saved when logging is enabled, but nobody is told.
        return create(null);
    }

    /**
     * Creates a trade logger from the callback that will listen its events.
     *
     * @param listener -> Callback object
     * @return logger object
     */
    public static TradeLogger create(LogCallback listener) {

        // Uses the global core module. The first build() yields the provider, and the second
        // yields the logger.
        return DefaultLoggerProvider.builder()
                .withAppConfig(MirovelCore.getModule())
                .withCallbackHolder(new CallbackHolder(listener))
                .build().build();
    }

    /**
     * Logs current request's dynamic values
     *
     * @param entry -> Log row
     */
    public void log(HttpLogEntry entry) {

        // When logging is disabled, the entry is dropped without touching the database.
        if (loggingEnabled) {

            LogTask task = LogTask.builder(CacheOperation.SAVE, logDbHelper)
                    .withEntry(entry)
                    .withObserver(observer)
                    .build();

            // The save runs on the scheduler, so log returns before the row is written.
            executor.submit(task);
        }
    }

    protected interface LoggerProvider {
        TradeLogger build();
    }
}
