/*
 * Supplies StockDailyOrderParser instances whose providers are already wired in.
 */
package com.mirovel.android.core.modulestrade.model.stockdailyorder;

public interface StockDailyOrderParserFactory {
    StockDailyOrderParser createParser();
}
