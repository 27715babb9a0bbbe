/*
 * Returns the module's symbol, failing with a NullPointerException if the module holds none.
 */
package com.mirovel.android.core.modulesportal.priceanalysis.presenter;

import com.mirovel.android.core.configuration.model.Symbol;

import dagger.internal.Preconditions;

public final class SymbolProvider {
  public static Symbol provideSymbol(PriceAnalysisModule module) {
    return Preconditions.checkNotNull(module.getSymbol(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
