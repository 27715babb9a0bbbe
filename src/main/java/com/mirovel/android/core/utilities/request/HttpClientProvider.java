/*
 * Supplies the OkHttpClient built by the factory, and fails fast with NullPointerException and the
 * given message when createClient returns null.
 */
package com.mirovel.android.core.utilities.request;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Preconditions;

public final class HttpClientProvider {
  /** Proxies {@link RequestFactory#createClient()}. */
  public static OkHttpClient provide(RequestFactory instance) {
    return Preconditions.checkNotNull(
        instance.createClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
