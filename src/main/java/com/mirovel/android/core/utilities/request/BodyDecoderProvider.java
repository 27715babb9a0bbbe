/*
 * Static provider that returns the parser from RequestFactory.createBodyDecoder(), and throws
 * NullPointerException with the given message if the factory returns null.
 */
package com.mirovel.android.core.utilities.request;

import com.mirovel.android.core.utilities.transport.XmlPayloadParser;

import dagger.internal.Preconditions;

public final class BodyDecoderProvider {
  public static XmlPayloadParser provide(RequestFactory module) {
    return Preconditions.checkNotNull(
        module.createBodyDecoder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
