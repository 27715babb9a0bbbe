/*
 * Creates a bare StockPortfolioRequest whose injected fields are still unset.
 */
package com.mirovel.android.core.modulestrade.portfolio2;

public final class StockPortfolioRequestFactory {
  public static StockPortfolioRequest create() {
    return new StockPortfolioRequest();
  }
}
