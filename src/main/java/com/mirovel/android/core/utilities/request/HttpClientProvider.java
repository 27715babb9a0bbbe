package com.mirovel.android.core.utilities.request;

import dagger.internal.Preconditions;

public final class HttpClientProvider {
  /** Proxies {@link RequestFactory#provideHttpClient()}. */
  public static com.a.a.u provideHttpClient(RequestFactory instance) {
    // Throws NullPointerException rather than passing a null from the module on to callers.
    return Preconditions.checkNotNull(
        instance.provideHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
