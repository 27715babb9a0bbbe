package com.mirovel.android.core.utilities.request;

import com.mirovel.android.core.utilities.transport.XmlPayloadParser;

import dagger.internal.Preconditions;

public final class BodyDecoderProvider {
  /**
   * Fails with NullPointerException when the module returns null, so callers never receive null.
   */
  public static XmlPayloadParser provideXmlPayloadParser(RequestFactory module) {
    return Preconditions.checkNotNull(
        module.provideXmlPayloadParser(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
