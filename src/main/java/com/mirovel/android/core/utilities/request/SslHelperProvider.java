/*
 * Supplies the SslHelper from RequestFactory.createSslFactory(), and throws NullPointerException
 * with the given message if that returns null.
 */
package com.mirovel.android.core.utilities.request;

import dagger.internal.Preconditions;

public final class SslHelperProvider {
  public static SslHelper provide(RequestFactory module) {
    return Preconditions.checkNotNull(
        module.createSslFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
