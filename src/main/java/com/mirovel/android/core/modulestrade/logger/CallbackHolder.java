package com.mirovel.android.core.modulestrade.logger;

/**
 * Holds the callback that is handed to the built logger.
 */
public class CallbackHolder {

    /**
     * Callback instance to communicate invoker object
     */
    private LogCallback callback;

    /**
     * The callback may be null; the built logger then relays no events.
     */
    public CallbackHolder(LogCallback callback) {

        this.callback = callback;
    }

    public LogCallback getCallback() {

        return callback;
    }
}
