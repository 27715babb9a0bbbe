/*
 * Contract for anything that can produce a ready SymbolPagePresenter on demand.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.symbolpage;

public interface SymbolPageProvider {
    SymbolPagePresenter createPresenter();
}
