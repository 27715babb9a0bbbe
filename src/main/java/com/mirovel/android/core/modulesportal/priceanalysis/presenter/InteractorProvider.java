/*
 * Asks the module for the request that serves as interactor, and fails with a NullPointerException
 * if the module returns null.
 */
package com.mirovel.android.core.modulesportal.priceanalysis.presenter;

import com.mirovel.android.core.modulesportal.priceanalysis.request.PriceAnalysisRequest;

import dagger.internal.Preconditions;

public final class InteractorProvider {
  public static PriceAnalysisRequest provideInteractor(PriceAnalysisModule module) {
    return Preconditions.checkNotNull(module.createInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
