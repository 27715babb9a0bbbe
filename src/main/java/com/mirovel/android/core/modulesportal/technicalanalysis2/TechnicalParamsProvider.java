/*
 * Returns the params object the module produces for the controller, failing with a
 * NullPointerException if TechnicalAnalysisProperties.create yields null.
 */
package com.mirovel.android.core.modulesportal.technicalanalysis2;

import com.mirovel.android.core.modulesportal.technicalanalysis.TechnicalAnalysisProperties;

import dagger.internal.Preconditions;

public final class TechnicalParamsProvider {
  public static TechnicalAnalysisProperties provideParams(TechnicalAnalysisModule module) {
    return Preconditions.checkNotNull(
        module.getParams(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
