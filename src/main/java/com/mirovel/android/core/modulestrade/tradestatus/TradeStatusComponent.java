/*
 * Component contract whose create builds a TradeStatusStore; DaggerTradeStatusComponent implements
 * it.
 */
package com.mirovel.android.core.modulestrade.tradestatus;

public interface TradeStatusComponent {
  TradeStatusStore create();
}
