/*
 * Logging contract with levels for info, debug, warning, error, verbose, trace, notice, fine and
 * finest. Most levels offer a tagged form. logConditional takes a boolean condition,
 * logErrorDetailed takes a detailed flag, and the error methods also accept a Throwable cause.
 */
package com.mirovel.android.core.log;

public interface Logger {
    void logInfo(Object message);

    void logInfo(String message);

    void logInfo(String tag, Object value);

    void logInfo(String tag, String message);

    void logErrorWithCause(String tag, String message, Throwable cause);

    void logErrorWithCause(String message, Throwable cause);

    void logErrorDetailed(String message, Throwable cause, boolean detailed);

    void logError(Throwable throwable);

    void logConditional(boolean condition, String message);

    void logDebug(Object message);

    void logDebug(String message);

    void logDebug(String tag, Object value);

    void logDebug(String tag, String message);

    void logDebugError(Throwable throwable);

    void logWarning(String message);

    void logWarning(String tag, Object value);

    void logWarningError(Throwable throwable);

    void logVerbose(String tag, Object value);

    void logTrace(String tag, Object value);

    void logNotice(String tag, Object value);

    void logFine(String tag, Object value);

    void logFinest(String tag, Object value);
}
