/*
 * Gets the registrar from a PushModule and throws NullPointerException with a fixed message if it
 * returns null.
 */
package com.mirovel.android.core.modulesportal.push;

import com.mirovel.android.core.modulesportal.firebase.update.FcmUpdateTokenRequest;

import dagger.internal.Preconditions;

public final class PushRegistrarModule {



    public static FcmUpdateTokenRequest provideRegistrar(PushModule pushModule) {
        return Preconditions.checkNotNull(
            pushModule.providePushRegistrar(),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
