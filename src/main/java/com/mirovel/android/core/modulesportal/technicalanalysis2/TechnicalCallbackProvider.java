/*
 * Returns the module's callback for the controller, throwing a NullPointerException when the
 * module was given a null callback.
 */
package com.mirovel.android.core.modulesportal.technicalanalysis2;

import dagger.internal.Preconditions;

public final class TechnicalCallbackProvider {
  public static TechnicalAnalysisCallback provideCallback(TechnicalAnalysisModule module) {
    return Preconditions.checkNotNull(
        module.getCallback(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
