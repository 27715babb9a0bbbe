/*
 * Fetches a GCM token and forwards it to IntegrationManager as an intent. run asks InstanceID for
 * a token scoped to "GCM" for sender two. It then dispatches an intent with the configured
 * receiver action, the FROM_TOKEN_REFRESH_GCM tag and the token.
 */
package com.mirovel.android.core.integration.gcm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mirovel.android.core.integration.IntegrationManager;
import com.mirovel.android.core.log.LogFacade;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public class GcmRegisterRunnable implements Runnable {
    private Context context;

    public GcmRegisterRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            InstanceID instanceId = InstanceID.getInstance(this.context);
            // Blocks on network I/O; GCMInstanceIdService runs this on a new thread.
            String token = instanceId.getToken(IntegrationManager.getPreferences().getSenderIdTwo(), "GCM", (Bundle) null);
            LogFacade.logDebug("GCMRegisterRunnable", "Refreshed token");
            Intent intent = new Intent();
            intent.setAction(IntegrationManager.getPreferences().getReceiverAction());
            intent.putExtra("EXTRAS_FROM", "FROM_TOKEN_REFRESH_GCM");
            intent.putExtra("EXTRAS_TOKEN", token);
            IntegrationManager.dispatchNotification(this.context, intent);
        } catch (IOException e) {
            // Reached when getToken fails; no intent is dispatched then.
            LogFacade.logError("GCMRegisterRunnable", e);
        }

    }
}
