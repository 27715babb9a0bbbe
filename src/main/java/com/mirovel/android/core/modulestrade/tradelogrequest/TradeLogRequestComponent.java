/*
 * Component contract whose create builds a fully injected TradeLogRequest;
 * DaggerTradeLogRequestComponent implements it.
 */
package com.mirovel.android.core.modulestrade.tradelogrequest;

public interface TradeLogRequestComponent {
  TradeLogRequest create();
}
