// Stand-in for the real SDK class (not available from any registry): only the members this app calls.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

/**
 * Logs and reports are only written to the log.
 */
public class Crashlytics extends Kit {

    public Crashlytics() {
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public static void log(String msg) {
        Log.d("Crashlytics", msg);
    }

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "logException", throwable);
    }

    public static void setString(String key, String value) {
    }
}
