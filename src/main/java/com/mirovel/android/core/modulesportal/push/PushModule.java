/*
 * Supplies the two push requests, the token-store request and the FCM token-update request, each
 * from its class's static create().
 */
package com.mirovel.android.core.modulesportal.push;

import com.mirovel.android.core.modulesportal.definitions.NotificationTokenRegisterRequest;
import com.mirovel.android.core.modulesportal.firebase.update.FcmUpdateTokenRequest;

public class PushModule {

    public NotificationTokenRegisterRequest providePushStore() {
        return NotificationTokenRegisterRequest.create();
    }

    public FcmUpdateTokenRequest providePushRegistrar() {
        return FcmUpdateTokenRequest.create();
    }
}
