/*
 * Produces a fully wired TradeStockPresenter from a single build call.
 */
package com.mirovel.android.core.modulestrade.presenter;

public interface TradeStockComponent {

    TradeStockPresenter build();

}
