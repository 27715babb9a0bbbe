/*
 * Returns TradeStockModule's detail request and throws NullPointerException with a fixed message
 * when the module returns null.
 */
package com.mirovel.android.core.modulestrade.presenter;

import com.mirovel.android.core.modulestrade.component.TradeStockDetailRequest;

import dagger.internal.Preconditions;

public final class TradeDataSourceProvider {

  public static TradeStockDetailRequest provide(TradeStockModule instance) {
    return Preconditions.checkNotNull(instance.provideTradeDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
