/*
 * Creates a bare ViopPortfolioRequest whose injected fields are still unset.
 */
package com.mirovel.android.core.modulestrade.portfolio2;

public final class ViopPortfolioRequestFactory {
  public static ViopPortfolioRequest create() {
    return new ViopPortfolioRequest();
  }
}
