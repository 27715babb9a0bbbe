/*
 * Builds a TradeStockDetailRequest through its protected constructor; symbol and listener still
 * need setting.
 */
package com.mirovel.android.core.modulestrade.component;

public final class TradeStockDetailRequestFactory {

    public static TradeStockDetailRequest create() {
        return new TradeStockDetailRequest();
    }

}
