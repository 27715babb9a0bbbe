/*
 * Returns the StockDailyOrder stored in a TradeOrderModule2. A module constructed with a null
 * order makes this throw NullPointerException instead of passing null on.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;

import dagger.internal.Preconditions;

public final class ProvideOrderModule {
  public static StockDailyOrder provideOrder(TradeOrderModule2 module) {
    return Preconditions.checkNotNull(module.getOrder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
