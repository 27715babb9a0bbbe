/*
 * Gets the token-store request from a PushModule, rejecting a null result with a
 * NullPointerException that carries a fixed message.
 */
package com.mirovel.android.core.modulesportal.push;

import com.mirovel.android.core.modulesportal.definitions.NotificationTokenRegisterRequest;

import dagger.internal.Preconditions;

public final class PushStoreModule {

  public static NotificationTokenRegisterRequest provideStore(PushModule pushModule) {
    return Preconditions.checkNotNull(
        pushModule.providePushStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
