/*
 * Static provider that returns RequestFactory.getErrorListener(), and throws NullPointerException
 * with the given message when that is null.
 */
package com.mirovel.android.core.utilities.request;

import dagger.internal.Preconditions;

public final class ErrorListenerProvider {
  public static RequestErrorListener provide(RequestFactory module) {
    return Preconditions.checkNotNull(
        module.getErrorListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
