/*
 * Static provider that asks SymbolDepthModule for a parser bound to the given portal properties,
 * and turns a null result into a NullPointerException with a fixed message.
 */
package com.mirovel.android.core.modulesportal.symboldepth.controller;

import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthParser;

import static dagger.internal.Preconditions.checkNotNull;

public final class SymbolModelModule {

  public static SymbolDepthParser provideModel(SymbolDepthModule instance, PortalProperty configuration) {
    return checkNotNull(instance.createModel(configuration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
