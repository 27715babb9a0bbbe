/*
 * Creates a bare StockDailyOrderRequest whose fields the component fills in afterwards.
 */
package com.mirovel.android.core.modulestrade.dailyorder.request;

public final class StockDailyOrderRequestFactory {
  public static StockDailyOrderRequest create() {
    return new StockDailyOrderRequest();
  }
}
