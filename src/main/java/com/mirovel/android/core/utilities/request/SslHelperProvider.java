package com.mirovel.android.core.utilities.request;

import dagger.internal.Preconditions;

public final class SslHelperProvider {
  /**
   * A null from the module raises NullPointerException instead of being returned.
   */
  public static SslHelper provideSslHelper(RequestFactory module) {
    return Preconditions.checkNotNull(
        module.provideSslHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
