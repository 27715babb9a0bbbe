/*
 * Logcat sink that also forwards messages to IntegrationManager. Plain debug lines become tracked
 * events, warnings become tracked screens, warning throwables become recorded exceptions, and
 * tagged debug lines become tagged logs. Each override writes to logcat first through super.
 */
package com.mirovel.android.core.integration.logger;

import com.mirovel.android.core.integration.IntegrationManager;
import com.mirovel.android.core.log.LogcatSink;

public class RemoteLogger extends LogcatSink {
    @Override
    public void logDebug(String message) {
        super.logDebug(message);
        IntegrationManager.trackEvent(message);
    }

    @Override
    public void logWarningError(Throwable throwable) {
        super.logWarningError(throwable);
        IntegrationManager.recordException(throwable);
    }

    @Override
    public void logWarning(String message) {
        super.logWarning(message);
        IntegrationManager.trackScreen(message);
    }

    @Override
    public void logDebug(String tag, String message) {
        super.logDebug(tag, message);
        IntegrationManager.logWithTag(tag, message);
    }
}
