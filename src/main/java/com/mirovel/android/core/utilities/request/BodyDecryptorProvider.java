/*
 * Static provider that returns the extractor from RequestFactory.createBodyDecryptor(), and throws
 * NullPointerException with the given message if the factory returns null.
 */
package com.mirovel.android.core.utilities.request;

import com.mirovel.android.core.utilities.transport.XorJsonExtractor;

import dagger.internal.Preconditions;

public final class BodyDecryptorProvider {
  public static XorJsonExtractor provide(RequestFactory module) {
    return Preconditions.checkNotNull(
        module.createBodyDecryptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
