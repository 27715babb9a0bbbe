/*
 * Creates a new SymbolGraphIndicatorRequest for the given symbol, leaving all injected fields for
 * the component to set.
 */
package com.mirovel.android.core.modulesportal.graph;

import com.mirovel.android.core.configuration.model.Symbol;

public final class GraphRequestProvider {

  public static SymbolGraphIndicatorRequest provideGraphRequest(Symbol symbol) {
    return new SymbolGraphIndicatorRequest(symbol);
  }
}
