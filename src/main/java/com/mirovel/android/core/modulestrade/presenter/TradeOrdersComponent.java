/*
 * Component contract whose create builds a new TradeOrdersPresenter; DaggerTradeOrdersComponent
 * implements it.
 */
package com.mirovel.android.core.modulestrade.presenter;

public interface TradeOrdersComponent {
  TradeOrdersPresenter create();
}
