/*
 * Holds fixed on/off flags for the crash-reporting and analytics integrations and exposes each one
 * through a static getter. The flags are constants, so changing one means editing its value here
 * and rebuilding.
 */
package com.mirovel.android.core.integration.config;

/**
 * Build-time switches for the third-party integrations. A disabled integration is never called.
 */
public final class IntegrationConfig {

    private static final boolean CRASHLYTICS_ENABLED = true;
    private static final boolean FIREBASE_ENABLED = true;
    private static final boolean FIREBASE_ANALYTICS_ENABLED = true;
    private static final boolean FIREBASE_CRASH_ENABLED = true;
    private static final boolean GOOGLE_ANALYTICS_ENABLED = true;

    /**
     * Private so the class is used only through its static getters.
     */
    private IntegrationConfig() {
    }

    public static boolean isCrashlyticsEnabled() {
        return CRASHLYTICS_ENABLED;
    }

    public static boolean isFirebaseEnabled() {
        return FIREBASE_ENABLED;
    }

    public static boolean isFirebaseAnalyticsEnabled() {
        return FIREBASE_ANALYTICS_ENABLED;
    }

    public static boolean isFirebaseCrashEnabled() {
        return FIREBASE_CRASH_ENABLED;
    }

    public static boolean isGoogleAnalyticsEnabled() {
        return GOOGLE_ANALYTICS_ENABLED;
    }
}
