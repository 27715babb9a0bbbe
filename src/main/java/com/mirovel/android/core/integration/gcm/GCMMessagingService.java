/*
 * Routes GCM messages that have a non-empty sender and a non-empty data bundle. A message value
 * from sender two becomes a FROM_MIROVEL_SHOW intent, and an alert value from sender three becomes
 * a FROM_ONESIGNAL_DATA intent carrying custom. Anything else is dropped.
 */
package com.mirovel.android.core.integration.gcm;

import android.os.Bundle;

import com.mirovel.android.core.integration.IntegrationManager;
import com.mirovel.android.core.integration.NotificationReceiver;
import com.mirovel.android.core.log.LogFacade;
import com.google.android.gms.gcm.GcmListenerService;

public class GCMMessagingService extends GcmListenerService {
    @Override
    public void onMessageReceived(String from, Bundle data) {
        super.onMessageReceived(from, data);
        LogFacade.logError("GCMMessagingService", "GCMMessagingService");
        if (from != null && from.length() > 0 && data != null && !data.isEmpty()) {
            // The two routes are exclusive by sender, so a sender-two bundle without a message
            // falls through to a branch it cannot match and is dropped.
            if (data.getString("message") != null && data.getString("message").length() > 0 && from.equals(IntegrationManager.getPreferences().getSenderIdTwo())) {
                IntegrationManager.dispatchNotification(this, NotificationReceiver.createIntent("FROM_MIROVEL_SHOW", "", data.getString("message"), ""));
            } else if (data.getString("alert") != null && data.getString("alert").length() > 0 && from.equals(IntegrationManager.getPreferences().getSenderIdThree())) {
                IntegrationManager.dispatchNotification(this, NotificationReceiver.createIntent("FROM_ONESIGNAL_DATA", "", data.getString("alert"), data.getString("custom")));
            }
        }

    }
}
