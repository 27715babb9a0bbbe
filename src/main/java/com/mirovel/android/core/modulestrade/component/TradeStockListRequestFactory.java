/*
 * Builds a TradeStockListRequest bound to the given TradeDefinitions through the request's
 * protected constructor; the listener is set afterwards.
 */
package com.mirovel.android.core.modulestrade.component;

import com.mirovel.android.core.configuration.TradeDefinitions;

public final class TradeStockListRequestFactory {

    public static TradeStockListRequest create(TradeDefinitions configuration) {
        return new TradeStockListRequest(configuration);
    }

}
