/*
 * Creates SymbolDetailRequest instances with a plain constructor call, giving the component in
 * this package one place to reach the protected constructor with the symbol, portal property and
 * recent symbols.
 */
package com.mirovel.android.core.modulesportal.symboldetail.requests;

import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.recentsymbols.RecentSymbols;

/**
 * Request factory for dependency inject
 */
public final class SymbolDetailRequestFactory {
  public static SymbolDetailRequest createRequest(Symbol symbol, PortalProperty portalProperty, RecentSymbols recentSymbols) {
    return new SymbolDetailRequest(symbol, portalProperty, recentSymbols);
  }
}
