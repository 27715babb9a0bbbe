/*
 * Component contract whose create builds a new TradeContractPresenter;
 * DaggerTradePresenterComponent implements it.
 */
package com.mirovel.android.core.modulestrade.presenter;

public interface TradePresenterComponent {
  TradeContractPresenter create();
}
