/*
 * Supplies a TradeStockDetailRequest; TradeStockDetailRequest.create gets its instance from one.
 */
package com.mirovel.android.core.modulestrade.component;

public interface TradeStockDetailRequestProvider {
    TradeStockDetailRequest getRequest();
}
