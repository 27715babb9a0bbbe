/*
 * Returns the module's graph request for TechnicalAnalysisComponent; the module builds a new
 * SymbolGraphIndicatorRequest on every call, so each controller gets its own instance.
 */
package com.mirovel.android.core.modulesportal.technicalanalysis2;

import com.mirovel.android.core.modulesportal.graph.SymbolGraphIndicatorRequest;

import dagger.internal.Preconditions;

public final class SymbolGraphRequestProvider {
  public static SymbolGraphIndicatorRequest provideGraphRequest(TechnicalAnalysisModule module) {
    return Preconditions.checkNotNull(
        module.getGraphRequest(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
