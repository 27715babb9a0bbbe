package com.mirovel.android.core.modulestrade.logger;

import com.mirovel.android.core.modulestrade.logger.cache.CacheOperation;
import com.mirovel.android.core.utilities.model.HttpLogEntry;

/**
 * A runnable object, which has database operation
 * and the working entry for that operation.
 * It has a builder internally to easily construct
 * such objects
 */
public class LogTask implements Runnable {

    private CacheOperation operation;

    private TradeLogDbHelper database;

    private LogObserver observer;

    private HttpLogEntry entry;

    /**
     * Values are fixed at build time; the builder is the only way to create a task.
     */
    private LogTask(CacheOperation operation, TradeLogDbHelper database, LogObserver observer, HttpLogEntry entry) {

        this.operation = operation;
        this.database = database;
        this.observer = observer;
        this.entry = entry;
    }

    /**
     * Creates a new task builder
     * @param type -> Type of the task
     * @param database -> Database object to be bind to the task
     * @return Task builder
     */
    public static TaskBuilder builder(CacheOperation type, TradeLogDbHelper database) {

        return new TaskBuilder(type, database);
    }

    /**
     * Executes database operation
     */
    @Override
    public void run() {

        // Without a database, the task does nothing and no observer is told.
        if (database != null) {
            // operation must not be null, because switching on a null enum throws
            // NullPointerException.
            switch (operation) {
                case READ:
                    database.loadAll(observer);
                    break;

                case SAVE:
                    // SAVE uses the entry set through withEntry; READ and CLEAR ignore it.
                    database.insertEntry(entry, observer);
                    break;

                case CLEAR:
                    database.clearAll(observer);
                    break;
            }
        }
    }

    public static class TaskBuilder {

        private CacheOperation operation;

        private TradeLogDbHelper database;

        private LogObserver observer;

        private HttpLogEntry entry;

        private TaskBuilder(CacheOperation operation, TradeLogDbHelper database) {

            this.operation = operation;
            this.database = database;
        }

        /**
         * Sets callback for observing task result
         * @param observer -> Observer
         * @return same builder object
         */
        public TaskBuilder withObserver(LogObserver observer) {

            this.observer = observer;
            return this;
        }

        /**
         * Set entry object to be ready to persist.
         * @param entry -> Database entry in model version
         * @return same builder object
         */
        public TaskBuilder withEntry(HttpLogEntry entry) {

            this.entry = entry;
            return this;
        }

        /**
         * No field is checked here; observer and entry stay null unless set.
         */
        public LogTask build() {

            return new LogTask(operation, database, observer, entry);
        }
    }
}
