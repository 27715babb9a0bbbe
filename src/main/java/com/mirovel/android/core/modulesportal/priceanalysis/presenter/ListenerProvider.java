/*
 * Returns the module's listener, failing with a NullPointerException if the module holds none.
 */
package com.mirovel.android.core.modulesportal.priceanalysis.presenter;

import dagger.internal.Preconditions;

public final class ListenerProvider {
  public static PriceAnalysisListener provideListener(PriceAnalysisModule module) {
    return Preconditions.checkNotNull(module.getListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
