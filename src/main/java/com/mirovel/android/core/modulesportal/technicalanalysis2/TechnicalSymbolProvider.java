/*
 * Returns the module's symbol as the controller's symbol, throwing a NullPointerException with a
 * fixed message when it is null.
 */
package com.mirovel.android.core.modulesportal.technicalanalysis2;

import com.mirovel.android.core.configuration.model.Symbol;

import dagger.internal.Preconditions;

public final class TechnicalSymbolProvider {
  public static Symbol provideSymbol(TechnicalAnalysisModule module) {
    return Preconditions.checkNotNull(
        module.getSymbol(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
