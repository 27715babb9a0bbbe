/*
 * Builds the analysis request property from the module with the given app info and delay, and
 * turns a null result into a NullPointerException with the message shown.
 */
package com.mirovel.android.core.modulesportal.priceanalysis.presenter;

import com.mirovel.android.core.configuration.AppInfo;
import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysisRequestProperty;

import dagger.internal.Preconditions;

public final class AnalysisProvider {
  public static PriceAnalysisRequestProperty provideAnalysis(PriceAnalysisModule module, AppInfo appInfo, int delay) {
    return Preconditions.checkNotNull(module.createAnalysis(appInfo, delay), "Cannot return null from a non-@Nullable @Provides method");
  }
}
