/*
 * Creates a bare TradeLogRequest; DaggerTradeLogRequestComponent injects its dependencies right
 * after.
 */
package com.mirovel.android.core.modulestrade.tradelogrequest;

public final class TradeLogRequestProvider {
  public static TradeLogRequest provideTradeLogRequest() {
    return new TradeLogRequest();
  }
}
