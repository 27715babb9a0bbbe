/*
 * Routes static logging calls to one replaceable Logger, a LogcatSink by default. Each method
 * forwards to a sink method whose name often differs, so the level is decided by the sink: with
 * LogcatSink, logError(Object) lands at error level and logScreenEvent at verbose under a
 * ScreenEvent tag.
 */
package com.mirovel.android.core.log;

public class LogFacade {
    private static Logger sink;

    static {
        sink = new LogcatSink();
    }

    /**
     * Replaces the sink for every later call across the process; a null sink makes each later call
     * throw NullPointerException.
     */
    public static void setSink(Logger customSink) {
        sink = customSink;
    }

    /**
     * Must be called with true before a LogcatSink prints anything, since it starts disabled.
     */
    public static void configure(boolean enabled, String appInfo) {
        sink.logConditional(enabled, appInfo);
    }

    /**
     * Overloads resolve by static type: log("k", "v") binds to log(String, String) and prints a
     * stack, while log("k", someObject) goes to the sink's rotating logInfo.
     */
    public static void log(String key, Object value) {
        sink.logInfo(key, value);
    }

    public static void logInfo(Object value) {
        sink.logInfo(value);
    }

    public static void log(String logTag) {
        sink.logInfo(logTag);
    }

    public static void log(String logTag, String detail) {
        sink.logInfo(logTag, detail);
    }

    public static void logException(String code, String detail, Throwable throwable) {
        sink.logErrorWithCause(code, detail, throwable);
    }

    public static void logException(String code, Throwable throwable) {
        sink.logErrorWithCause(code, throwable);
    }

    public static void logException(String code, Throwable throwable, boolean payload) {
        sink.logErrorDetailed(code, throwable, payload);
    }

    public static void logException(Throwable throwable) {
        sink.logError(throwable);
    }

    public static void logError(Object value) {
        sink.logDebug(value);
    }

    public static void logScreenEvent(String event) {
        sink.logDebug(event);
    }

    public static void logInfo(String code, Object value) {
        sink.logDebug(code, value);
    }

    public static void logSendTag(String token, String payload) {
        sink.logDebug(token, payload);
    }

    public static void logError(Throwable throwable) {
        sink.logDebugError(throwable);
    }

    public static void logUdid(String text) {
        sink.logWarning(text);
    }

    public static void logError(String code, Object value) {
        sink.logWarning(code, value);
    }

    public static void logException2(Throwable throwable) {
        sink.logWarningError(throwable);
    }

    public static void logWarn(String category, Object value) {
        sink.logVerbose(category, value);
    }

    public static void logVerbose(String id, Object content) {
        sink.logTrace(id, content);
    }

    public static void logDebug(String token, Object value) {
        sink.logNotice(token, value);
    }

    public static void logWtf(String code, Object value) {
        sink.logFine(code, value);
    }

    public static void logLines(String label, Object value) {
        sink.logFinest(label, value);
    }
}
