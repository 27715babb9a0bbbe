/*
 * Static provider that asks a RegisterModule for a new RegisterRequest and throws if it returns
 * null.
 */
package com.mirovel.android.zborsa.model.modules.register;

import dagger.internal.Preconditions;

public final class RegisterRequestModule {
  public static RegisterRequest provideRequest(RegisterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRequest(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
