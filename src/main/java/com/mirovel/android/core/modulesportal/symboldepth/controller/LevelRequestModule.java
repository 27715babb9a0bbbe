/*
 * Static provider that calls SymbolDepthModule.createLevelRequest() and turns a null result into a
 * NullPointerException with a fixed message.
 */
package com.mirovel.android.core.modulesportal.symboldepth.controller;

import com.mirovel.android.core.modulesportal.symboldepth.request.LevelRequest;

import static dagger.internal.Preconditions.checkNotNull;

public final class LevelRequestModule {

  public static LevelRequest provideLevelRequest(SymbolDepthModule instance) {
    return checkNotNull(instance.createLevelRequest(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
