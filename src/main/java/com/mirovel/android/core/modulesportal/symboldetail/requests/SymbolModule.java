/*
 * Unwraps the symbol from a SymbolHolder and throws NullPointerException with a fixed message when
 * the holder carries null.
 */
package com.mirovel.android.core.modulesportal.symboldetail.requests;

import com.mirovel.android.core.configuration.model.Symbol;

import dagger.internal.Preconditions;

public final class SymbolModule {
  public static Symbol provideSymbol(SymbolHolder symbolHolder) {
    return Preconditions.checkNotNull(symbolHolder.getSymbol(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
