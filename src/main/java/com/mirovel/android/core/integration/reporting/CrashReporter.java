/*
 * Static wrapper over Crashlytics in which every method does nothing unless IntegrationConfig
 * reports Crashlytics enabled. init registers Crashlytics with Fabric and picks the Fabric logger
 * level from the disabled flag. The other methods forward debug lines, exceptions, string keys and
 * plain messages.
 */
package com.mirovel.android.core.integration.reporting;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.mirovel.android.core.integration.config.IntegrationConfig;

import io.fabric.sdk.android.Fabric;

public class CrashReporter {
    public static void init(Context context, boolean disabled) {
        if (IntegrationConfig.isCrashlyticsEnabled()) {
            Fabric.with(context, new Crashlytics());
            // The flag changes only logger verbosity; Crashlytics is registered either way.
            if (disabled) {
                Fabric.getLogger().setLogLevel(0);
            } else {
                Fabric.getLogger().setLogLevel(66);
            }
        }

    }

    public static void logDebug(String tag, String message) {
        if (IntegrationConfig.isCrashlyticsEnabled()) {
            // Priority 3 is android.util.Log.DEBUG, matching the method name.
            Crashlytics.log(3, tag, message);
        }
    }

    public static void logException(Throwable throwable) {
        if (IntegrationConfig.isCrashlyticsEnabled()) {
            Crashlytics.logException(throwable);
        }
    }

    public static void setString(String key, String value) {
        if (IntegrationConfig.isCrashlyticsEnabled()) {
            Crashlytics.setString(key, value);
        }
    }

    public static void log(String message) {
        if (IntegrationConfig.isCrashlyticsEnabled()) {
            Crashlytics.log(message);
        }
    }
}
