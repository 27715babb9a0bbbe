/*
 * Returns the module's symbol for graph request creation, throwing a NullPointerException with a
 * fixed message when the module holds none.
 */
package com.mirovel.android.core.modulesportal.graph;

import com.mirovel.android.core.configuration.model.Symbol;

import dagger.internal.Preconditions;

public final class SymbolProvider {

  public static Symbol provideSymbol(SymbolModule module) {
    return Preconditions.checkNotNull(
        module.getSymbol(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
