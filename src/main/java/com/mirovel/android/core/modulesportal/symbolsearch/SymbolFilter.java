/*
 * Predicate that decides whether a single symbol is accepted.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.configuration.model.Symbol;

public interface SymbolFilter {
    boolean accept(Symbol symbol);
}
