/*
 * Static entry point that stores the app context and integration preferences, starts the crash
 * reporter and analytics modules on a background pool, and forwards events, tagged logs and
 * exceptions to them. initialize must run first: it stores context and settings on the calling
 * thread, then queues startModules, which sets the initialized flag only when it finishes. Until
 * then every tracking method returns without doing anything, so calls made during startup are
 * dropped. Once the flag is set, each tracking method posts its work to ThreadPools.
 * dispatchNotification hands push intents to the receiver held in the preferences.
 */
package com.mirovel.android.core.integration;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.mirovel.android.core.integration.gcm.GcmRegisterRunnable;
import com.mirovel.android.core.integration.google.FirebaseIntegration;
import com.mirovel.android.core.integration.google.GoogleAnalyticsIntegration;
import com.mirovel.android.core.integration.logger.RemoteLogger;
import com.mirovel.android.core.integration.reporting.CrashReporter;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.concurrent.ThreadPools;

public class IntegrationManager {

    /**
     * Written on a pool thread in startModules and read on callers' threads, hence volatile; stays
     * false until all modules have started.
     */
    private static volatile boolean initialized;

    /**
     * Both fields are set by initialize; before that getPreferences returns null.
     */
    private static Context appContext;
    private static IntegrationPreferences settings;


    /**
     * Initializes the integrations; the modules are started on a background thread.
     */
    public static void initialize(final Context context, final IntegrationPreferences settings) {
        IntegrationManager.appContext = context;
        IntegrationManager.settings = settings;

        // Tests the debuggable bit of the application flags; the result is passed to every module
        // and to LogFacade.
        final boolean debuggable = (0 != (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        final String packageName = appContext.getApplicationInfo().packageName;
        // Uses the ApplicationInfo name when present, otherwise the string behind the
        // application's label resource.
        final String appName = appContext.getApplicationInfo().name != null ? appContext.getApplicationInfo().name : appContext.getString(appContext.getApplicationInfo().labelRes);

        // Modules start asynchronously, so initialize returns before they are ready.
        ThreadPools.execute(() -> startModules(debuggable, packageName, settings, appName));

        // Registration is queued only when the provider is exactly "GCM"; the preferences default
        // of "FCM" skips it.
        if ("GCM".equals(settings.getPushProvider())) {
            ThreadPools.execute(new GcmRegisterRunnable(appContext));
        }

        // The log sink is configured on the calling thread and may be active before the background
        // modules have started.
        LogFacade.setSink(new RemoteLogger());
        LogFacade.configure(debuggable, appName);
    }

    private static void startModules(boolean debuggable, String packageName, IntegrationPreferences settings, String appName) {

        CrashReporter.init(appContext, debuggable);

        GoogleAnalyticsIntegration.initialize(appContext, packageName, settings.getTrackingId(), debuggable);
        FirebaseIntegration.initialize(appContext, appName, settings.getEventPrefix(), settings.getEventSuffix(), settings.getSenderIdOne(), debuggable);

        // Set last so that calls arriving mid-startup are dropped rather than reaching modules
        // that are only partly set up.
        initialized = true;
    }

    ////////////////// INTENTS

    public synchronized static void dispatchNotification(Context context, Intent intent) {
        // When no receiver has been set in the preferences, the intent is only logged at debug
        // level.
        if (getPreferences().getNotificationReceiver() != null) {
            getPreferences().getNotificationReceiver().onReceive(context, intent);
        } else {
            LogFacade.logDebug("AcmeIntegration", "NotificationReceiver is null");
        }
    }

    ////////////////// EVENTS

    /**
     * Logs the given event to the crash reporter
     */
    public static void trackScreen(final String event) {
        if (!initialized) {
            return;
        }

        ThreadPools.execute(() -> trackScreenInternal(event));
    }

    private static void trackScreenInternal(final String event) {

        CrashReporter.log(event);
    }


    /**
     * Logs a tagged message to the crash reporter
     */
    public static void logWithTag(final String tag, final String message) {
        if (!initialized) {
            return;
        }

        ThreadPools.execute(() -> logWithTagInternal(tag, message));
    }

    private static void logWithTagInternal(final String tag, final String message) {

        CrashReporter.logDebug(tag, message);
    }

    /**
     * Reports a screen view to the analytics integrations and the crash reporter
     */
    public static void trackEvent(final String event) {
        if (!initialized) {
            return;
        }

        ThreadPools.execute(() -> trackEventInternal(event));
    }

    private static void trackEventInternal(final String event) {
        GoogleAnalyticsIntegration.trackScreen(event);
        FirebaseIntegration.logScreenView(event);
        // Keeps the most recent screen name as the "Screen" string key on the crash reporter,
        // beside the two analytics hits.
        CrashReporter.setString("Screen", event);

        LogFacade.logVerbose("Event", event);
    }

    /**
     * Log exceptions
     */
    public static void recordException(final Throwable throwable) {
        if (!initialized) {
            return;
        }

        ThreadPools.execute(() -> recordExceptionInternal(throwable));
    }

    private static void recordExceptionInternal(final Throwable throwable) {
        // Each exception goes to both the crash reporter and Firebase crash reporting, whose own
        // config flag may still skip it.
        CrashReporter.logException(throwable);
        FirebaseIntegration.recordCrash(throwable);
    }

    ////////////////// GETTERS

    public static IntegrationPreferences getPreferences() {
        return settings;
    }

}
