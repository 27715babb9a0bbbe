/*
 * Holds the symbol that SymbolProvider hands to GraphRequestComponent when it creates a graph
 * request.
 */
package com.mirovel.android.core.modulesportal.graph;

import com.mirovel.android.core.configuration.model.Symbol;

public class SymbolModule {

  protected Symbol symbol;

  public SymbolModule(Symbol symbol) {
    this.symbol = symbol;
  }

  public Symbol getSymbol() {
    return symbol;
  }
}
