/*
 * Creates a Google Analytics tracker when a non-empty tracking id is given and the config flag is
 * on, then sends a screen-view hit for each trackScreen call.
 */
package com.mirovel.android.core.integration.google;

import android.content.Context;

import com.mirovel.android.core.integration.config.IntegrationConfig;
import com.mirovel.android.core.utilities.text.StringUtils;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsIntegration {

    private static boolean enabled;
    private static GoogleAnalytics tracker;
    private static Tracker screenTracker;

    public static void initialize(final Context context, final String packageName, final String trackingId, final boolean debuggable) {

        // An empty id leaves enabled false, which turns off both initialize and trackScreen; once
        // set, enabled is never cleared.
        if (StringUtils.isNotEmpty(trackingId)) {
            enabled = true;
        }

        if (enabled && IntegrationConfig.isGoogleAnalyticsEnabled()) {
            tracker = GoogleAnalytics.getInstance(context);

            screenTracker = tracker.newTracker(trackingId);
            screenTracker.setAppId(packageName);
            // The tracker also reports uncaught exceptions and tracks activities automatically.
            screenTracker.enableExceptionReporting(true);
            screenTracker.enableAutoActivityTracking(true);
        }
    }

    public static void trackScreen(final String event){
        if (enabled && IntegrationConfig.isGoogleAnalyticsEnabled()) {
            // The tracker is null if the config flag was off during initialize, so hits are
            // skipped even when the flag is on later.
            if (screenTracker != null) {
                screenTracker.setScreenName(event);
                screenTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

}
