/*
 * Reacts to a Firebase token refresh by fetching the current FCM token on a pool thread and
 * passing it on through IntegrationManager. When preferences and a notification receiver are set,
 * two intents carrying the same token are dispatched in order, first tagged as a refresh and then
 * as ready. Otherwise only an error is logged and the token is not passed on.
 */
package com.mirovel.android.core.integration.fcm;

import android.content.Intent;

import com.mirovel.android.core.integration.IntegrationManager;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.concurrent.ThreadPools;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FCMInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        ThreadPools.execute(this::broadcastToken);
    }

    private void broadcastToken() {
        String token = FirebaseInstanceId.getInstance().getToken();
        LogFacade.logDebug("FCMInstanceIDService", "Refreshed token");
        if (IntegrationManager.getPreferences() != null && IntegrationManager.getPreferences().getNotificationReceiver() != null) {
            Intent intent = new Intent();
            intent.putExtra("EXTRAS_FROM", "FROM_TOKEN_REFRESH_FCM");
            intent.putExtra("EXTRAS_TOKEN", token);
            IntegrationManager.dispatchNotification(this, intent);
            // A separate Intent keeps the second tag from overwriting the extras of the one
            // already dispatched.
            intent = new Intent();
            intent.putExtra("EXTRAS_FROM", "FROM_TOKEN_READY_FCM");
            intent.putExtra("EXTRAS_TOKEN", token);
            IntegrationManager.dispatchNotification(this, intent);
        } else {
            LogFacade.logError("FCMInstanceIDService", "Firebase token refreshed but NotificationReceiver onToken() not called. Please call MirovelIntegration.init()");
        }

    }
}
