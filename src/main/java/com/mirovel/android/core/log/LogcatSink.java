/*
 * Implements Logger on top of android.util.Log and prints nothing until logConditional enables it.
 * Messages reach Log through logLevel, which pads the tag with formatTag and picks the Log call,
 * or through printLines for multi-line output; printStack builds box-drawn stack traces and
 * recurses down the cause chain. Method names do not match their levels: logWarning(String,
 * Object) writes at error, logVerbose(String, Object) at warn, and logFine at assert.
 */
package com.mirovel.android.core.log;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public class LogcatSink implements Logger {
    private boolean enabled = false;
    private String logTag = "MIROVEL";
    /**
     * Drives the level rotation of logInfo(String, Object).
     */
    private AtomicInteger counter = new AtomicInteger(0);

    @Override
    public void logConditional(boolean enabled, String applicationName) {
        this.enabled = enabled;
        // A null applicationName is kept, and formatTag then prints it as "null".
        this.logTag = applicationName;
    }

    @Override
    public void logInfo(String tag, Object message) {
        if (!enabled)
            return;

        // rotates through the log levels on each call
        switch (counter.get() % 5) {
            // Example: calls 1 to 6 log at info, error, debug, verbose, warn, then info again.
            // After Integer.MAX_VALUE increments the counter wraps negative, the remainder turns
            // negative and the default branch logs without the tag.
            case 0:
                logDebug(tag, message);
                break;
            case 1:
                logWarning(tag, message);
                break;
            case 2:
                logNotice(tag, message);
                break;
            case 3:
                logTrace(tag, message);
                break;
            case 4:
                logVerbose(tag, message);
                break;
            default:
                logVerbose(message);
                break;
        }

        counter.incrementAndGet();
    }

    @Override
    public void logInfo(Object message) {
        if (!enabled)
            return;
        // Passes an empty tag, which formatTag pads to 20 spaces.
        logLevel(Log.INFO, "", message);
    }

    @Override
    public void logDebug(String tag, Object message) {
        if (!enabled)
            return;

        logLevel(Log.INFO, tag, message);
    }

    @Override
    public void logDebug(Object message) {
        if (!enabled)
            return;

        logLevel(Log.ERROR, "", message);
    }

    @Override
    public void logWarning(String tag, Object message) {
        if (!enabled)
            return;

        logLevel(Log.ERROR, tag, message);
    }

    @Override
    public void logVerbose(String tag, Object message) {
        if (!enabled)
            return;

        logLevel(Log.WARN, tag, message);
    }

    public void logVerbose(Object message) {
        if (!enabled)
            return;

        logLevel(Log.VERBOSE, "", message);
    }

    @Override
    public void logTrace(String tag, Object message) {
        if (!enabled)
            return;

        logLevel(Log.VERBOSE, tag, message);
    }

    @Override
    public void logNotice(String tag, Object message) {
        if (!enabled)
            return;

        logLevel(Log.DEBUG, tag, message);
    }

    @Override
    public void logFine(String tag, Object message) {
        if (!enabled)
            return;

        logLevel(Log.ASSERT, tag, message);
    }

    @Override
    public void logFinest(String tag, Object message) {
        if (!enabled)
            return;

        printLines(tag, message);
    }

    @Override
    public void logInfo(String tag) {
        if (!enabled)
            return;
        printStack(tag, "", null, 0, false);
    }

    @Override
    public void logInfo(String msg, String detail) {
        if (!enabled)
            return;
        printStack(msg, detail, null, 0, false);
    }

    @Override
    public void logError(Throwable throwable) {
        if (!enabled)
            return;
        printStack("", "", throwable, 0, true);
    }

    @Override
    public void logErrorWithCause(String msg, Throwable throwable) {
        if (!enabled)
            return;
        printStack(msg, "", throwable, 0, true);
    }

    @Override
    public void logErrorWithCause(String tag, String detail, Throwable throwable) {
        if (!enabled)
            return;
        printStack(tag, detail, throwable, 0, true);
    }

    @Override
    public void logErrorDetailed(String tag, Throwable throwable, boolean payloadLog) {
        if (!enabled)
            return;
        printStack(tag, "", throwable, 0, payloadLog);
    }

    @Override
    public void logDebugError(Throwable throwable) {
        if (!enabled)
            return;

        logError("", "", throwable);
    }

    public void logError(String tag, String detail, Throwable throwable) {
        if (!enabled)
            return;

        if (detail == null || detail.length() == 0) {
            // throwable must be non-null here, since its toString is called; an empty or null
            // detail drops the dash prefix.
            logFine(tag, "Exception: [ " + throwable.toString() + " ]");

        } else {
            logFine(tag, detail + " - Exception: [ " + throwable.toString() + " ]");
        }
    }

    @Override
    public void logDebug(String message) {
        if (!enabled)
            return;

        logLevel(Log.VERBOSE, formatTag("ScreenEvent"), message);
    }

    @Override
    public void logWarningError(Throwable throwable) {
        if (!enabled)
            return;

        printStack(formatTag("Exception"), "", throwable, 0, true);
    }

    @Override
    public void logWarning(String message) {
        if (!enabled)
            return;

        logLevel(Log.VERBOSE, formatTag("UDID"), message);
    }

    @Override
    public void logDebug(String tag, String message) {
        if (!enabled)
            return;

        logLevel(Log.VERBOSE, formatTag("SendTag"), tag + ": " + message);
    }

    private void printStack(String tag, String message, Throwable throwable, int count, boolean payload) {
        // Stops at count 4, so a cause chain prints at most four levels: the top throwable and
        // three causes.
        if (count > 3)
            return;

        try {
            StringBuilder builder = new StringBuilder();

            if (message != null && message.length() > 0) {
                builder.append(message).append("\n");
            }

            int startIndex = 0;
            StackTraceElement[] stackEls;

            if (throwable != null) {
                builder.append(throwable.toString()).append("\n");
                stackEls = throwable.getStackTrace();
                startIndex = 0;
            } else {
                stackEls = new Throwable().getStackTrace();
                startIndex = 2; // skip this method and its caller
            }

            for (int elPos = startIndex; elPos < stackEls.length; elPos++) {
                // A one-element trace gets only the opening corner, since the first-element check
                // comes before the last.
                if (elPos == startIndex) {
                    builder.append("┌ ").append(stackEls[elPos]).append("\n");
                } else if (elPos == stackEls.length - 1) {
                    builder.append("└─  ").append(stackEls[elPos]).append("\n");
                } else {
                    builder.append("├─  ").append(stackEls[elPos]).append("\n");
                }
            }

            // The top level prints a marker line at info and then the trace through Log.wtf;
            // nested causes print at warn.
            if (count == 0) {
                // The Object cast picks logDebug(String, Object) at info level; without it the
                // String overload would log under the SendTag label instead.
                logDebug(tag, (Object) ">> >> >> >>");
                logFine(tag, builder.toString());
            } else {
                logVerbose(tag, builder.toString());
            }

            if (throwable != null && throwable.getCause() != null && payload) {
                // Each level appends the suffix again, so with an empty starting message the
                // second cause's header reads " - Caused By:  - Caused By: "; a null message
                // becomes "null - Caused By: ".
                printStack(tag, message + " - Caused By: ", throwable.getCause(), count + 1, payload);
            }
        } catch (Exception e) {
            // Any failure while formatting is printed to standard error instead of reaching the
            // caller.
            e.printStackTrace();
        }
    }

    private String stringOf(Object message) {
        if (message == null) {
            // The NULLFLOG prefix is what logLevel checks to add a stack trace showing who logged
            // null.
            return "NULLFLOG. Object is null. Log need non-null object to print. Stacktrace follows: ";
        }

        return message.toString();
    }

    /**
     * Pads or truncates the tag to exactly 20 characters. "UDID" gives "MIROVEL | UDID" plus 16
     * spaces plus " | ", and a null tag becomes 20 spaces.
     */
    private String formatTag(String tag) {
        String padded = ((tag == null ? "" : tag) + "                     ").substring(0, 20);

        return logTag + " | " + padded + " | ";
    }

    private void printLines(String tag, Object message) {
        if (!enabled)
            return;

        tag = formatTag(tag);
        String msg = stringOf(message);
        // Splits on \n or \r\n; only the first 100 lines are printed, each at verbose, so a
        // 150-line message loses its last 50.
        String[] lines = msg.split("\\r?\\n");

        int index = 0;
        String line;
        while (index < lines.length && index < 100) {
            line = lines[index];
            Log.v(tag, line);
            index++;
        }
    }

    private void logLevel(Integer level, String tag, Object message) {
        tag = formatTag(tag);
        String msg = stringOf(message);

        // Maps the level to the matching Log call; a level outside the six known ones falls back
        // to info.
        if (level.intValue() == Log.ASSERT) {
            Log.wtf(tag, msg);
        } else if (level.intValue() == Log.DEBUG) {
            Log.d(tag, msg);
        } else if (level.intValue() == Log.ERROR) {
            Log.e(tag, msg);
        } else if (level.intValue() == Log.INFO) {
            Log.i(tag, msg);
        } else if (level.intValue() == Log.VERBOSE) {
            Log.v(tag, msg);
        } else if (level.intValue() == Log.WARN) {
            Log.w(tag, msg);
        } else {
            Log.i(tag, msg);
        }

        // For a null message, logs the current stack through logInfo(String) so the call site
        // shows up.
        if (msg.startsWith("NULLFLOG")) {
            logInfo(tag);
        }
    }
}
