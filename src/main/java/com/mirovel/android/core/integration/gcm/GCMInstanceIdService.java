/*
 * On a GCM instance ID token refresh, logs it and starts a new thread running GcmRegisterRunnable,
 * which fetches and dispatches the new token.
 */
package com.mirovel.android.core.integration.gcm;

import com.mirovel.android.core.log.LogFacade;
import com.google.android.gms.iid.InstanceIDListenerService;

public class GCMInstanceIdService extends InstanceIDListenerService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        LogFacade.logInfo("GCMInstanceIdService", (Object) "onTokenRefresh");
        Thread thread = new Thread(new GcmRegisterRunnable(this));
        thread.start();
    }
}
