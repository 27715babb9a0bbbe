/*
 * Sets up a named FirebaseApp from the application id, API key and sender id taken from the
 * preferences, and passes any existing FCM token back through
 * IntegrationManager.dispatchNotification as a FROM_TOKEN_READY_FCM intent. It also holds the
 * Firebase Analytics instance for screen-view events and forwards exceptions to Firebase crash
 * reporting. IntegrationConfig flags gate each part separately. initialize is called from
 * IntegrationManager.startModules on a pool thread.
 */
package com.mirovel.android.core.integration.google;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mirovel.android.core.integration.IntegrationManager;
import com.mirovel.android.core.integration.config.IntegrationConfig;
import com.mirovel.android.core.utilities.text.StringUtils;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;
import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseIntegration {

    private static FirebaseAnalytics firebaseAnalytics;

    public static void initialize(Context context, String appName, String eventPrefix, String eventSuffix, String senderId, boolean debuggable) {

        if (IntegrationConfig.isFirebaseEnabled()) {
            // All three values must be non-empty; with the preferences' empty prefix and suffix
            // defaults, Firebase app setup is skipped.
            if (StringUtils.isNotEmpty(eventPrefix) && StringUtils.isNotEmpty(eventSuffix) && StringUtils.isNotEmpty(senderId)) {
                FirebaseApp.initializeApp(context, new FirebaseOptions.Builder().setApplicationId(eventPrefix).setApiKey(eventSuffix).setGcmSenderId(senderId).build(), appName);

                // A null token, one not yet issued, means no token intent is dispatched.
                String token = FirebaseInstanceId.getInstance().getToken();
                if (token != null && IntegrationManager.getPreferences() != null && IntegrationManager.getPreferences().getNotificationReceiver() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("EXTRAS_FROM", "FROM_TOKEN_READY_FCM");
                    intent.putExtra("EXTRAS_TOKEN", token);
                    IntegrationManager.dispatchNotification(context, intent);
                }
            }
        }

        // Analytics setup is independent of the app setup above and runs even when that was
        // skipped.
        if (IntegrationConfig.isFirebaseAnalyticsEnabled()) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        }
    }

    public static void logScreenView(final String screenName) {
        // firebaseAnalytics stays null unless initialize ran with analytics enabled, so events
        // sent before then are ignored.
        if (IntegrationConfig.isFirebaseAnalyticsEnabled() && firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Screen");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, screenName);

            // Screen views are logged as VIEW_ITEM events with item category "Screen" and the
            // screen name as item name.
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        }
    }

    public static void recordCrash(final Throwable throwable) {
        if (IntegrationConfig.isFirebaseCrashEnabled()) {
            FirebaseCrash.report(throwable);
        }

    }

}
