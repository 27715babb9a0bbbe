/*
 * Interface callers use to obtain a fully wired StockDailyOrderRequest.
 */
package com.mirovel.android.core.modulestrade.dailyorder.request;

public interface StockDailyOrderRequestComponent {
  StockDailyOrderRequest request();
}
