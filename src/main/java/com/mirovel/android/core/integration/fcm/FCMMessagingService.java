/*
 * Receives FCM messages and turns each into at most one notification intent for
 * IntegrationManager, chosen by the sender ID and the payload keys. Routes are tried in a fixed
 * order, and the first match dispatches and returns: web-alert data and notification bodies from
 * sender one, alert data from sender three, message data from sender two, then a catch-all for
 * sender one. Messages with an empty or null sender, or from a sender that matches no route, are
 * only logged.
 */
package com.mirovel.android.core.integration.fcm;

import android.os.Bundle;

import com.mirovel.android.core.integration.IntegrationManager;
import com.mirovel.android.core.integration.NotificationReceiver;
import com.mirovel.android.core.log.LogFacade;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class FCMMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // These logs run for every message, before routing and whatever the sender.
        LogFacade.logDebug("FCMMessagingService", "From: " + remoteMessage.getFrom());
        if (remoteMessage.getData().size() > 0) {
            LogFacade.logDebug("FCMMessagingService", "Message data payload: " + remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null) {
            LogFacade.logDebug("FCMMessagingService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        String from = remoteMessage.getFrom();
        // Route the message by its sender and payload keys
        if (from != null && from.length() > 0) {
            // Needs a fromWebAlert key of any value plus a non-empty body key. Because this route
            // is tried first, a sender-one message that also has a notification body shows the
            // data body, not the notification text.
            if (remoteMessage.getData().size() > 0 && remoteMessage.getData().get("fromWebAlert") != null && remoteMessage.getData().get("body") != null && ((String) remoteMessage.getData().get("body")).length() > 0 && from.equals(IntegrationManager.getPreferences().getSenderIdOne())) {
                IntegrationManager.dispatchNotification(this, NotificationReceiver.createIntent("FROM_MIROVEL_SHOW", "", (String) remoteMessage.getData().get("body"), ""));
                return;
            }

            // For FCM notifications, a "fromConsole" data key sends the whole data map along as
            // extras; otherwise only the notification's body text is passed.
            if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null && remoteMessage.getNotification().getBody().length() > 0 && from.equals(IntegrationManager.getPreferences().getSenderIdOne())) {
                Bundle consoleExtras;
                if (remoteMessage.getData().size() > 0 && remoteMessage.getData().get("fromConsole") != null) {
                    consoleExtras = this.toBundle(remoteMessage.getData().entrySet());
                    IntegrationManager.dispatchNotification(this, NotificationReceiver.createIntentWithExtras("FROM_MIROVEL_SHOW", "", remoteMessage.getNotification().getBody(), "", consoleExtras));
                    return;
                }

                IntegrationManager.dispatchNotification(this, NotificationReceiver.createIntent("FROM_MIROVEL_SHOW", "", remoteMessage.getNotification().getBody(), ""));
                return;
            }

            // Sender three only; the custom value is passed as the fourth argument and is null
            // when that key is absent.
            if (remoteMessage.getData().size() > 0 && remoteMessage.getData().get("alert") != null && ((String) remoteMessage.getData().get("alert")).length() > 0 && from.equals(IntegrationManager.getPreferences().getSenderIdThree())) {
                IntegrationManager.dispatchNotification(this, NotificationReceiver.createIntent("FROM_ONESIGNAL_DATA", "", (String) remoteMessage.getData().get("alert"), (String) remoteMessage.getData().get("custom")));
                return;
            }

            if (remoteMessage.getData().size() > 0 && remoteMessage.getData().get("message") != null && ((String) remoteMessage.getData().get("message")).length() > 0 && from.equals(IntegrationManager.getPreferences().getSenderIdTwo())) {
                IntegrationManager.dispatchNotification(this, NotificationReceiver.createIntent("FROM_MIROVEL_SHOW", "", (String) remoteMessage.getData().get("message"), ""));
                return;
            }

            // Catch-all for sender one, reached for example by a data-only message without
            // fromWebAlert, or one with fromWebAlert but an empty body; it forwards the whole data
            // map.
            if (from.equals(IntegrationManager.getPreferences().getSenderIdOne())) {
                // Stays null when the data map is empty, so no extras are attached.
                Bundle extras = null;
                if (remoteMessage.getData().size() > 0) {
                    extras = this.toBundle(remoteMessage.getData().entrySet());
                }

                String body;
                if (remoteMessage.getNotification() != null) {
                    body = remoteMessage.getNotification().getBody();
                } else {
                    body = "";
                }

                IntegrationManager.dispatchNotification(this, NotificationReceiver.createIntentWithExtras("FROM_OTHER_DATA", "", body, "", extras));
            }
        }

    }

    /**
     * Copies each data entry into the Bundle as a string extra under the same key; an empty set
     * yields an empty Bundle.
     */
    private Bundle toBundle(Set<Map.Entry<String, String>> entries) {
        Bundle bundle = new Bundle();
        Iterator entryIterator = entries.iterator();

        while (entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIterator.next();
            bundle.putString((String) entry.getKey(), (String) entry.getValue());
        }

        return bundle;
    }
}
