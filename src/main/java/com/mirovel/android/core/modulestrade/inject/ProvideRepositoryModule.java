/*
 * Supplies the TradeStockListRequest by calling TradeOrderModule2's package-private
 * createRepository, so this helper must stay in the same package to reach it. A null result throws
 * NullPointerException.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.modulestrade.component.TradeStockListRequest;

import dagger.internal.Preconditions;

public final class ProvideRepositoryModule {
  public static TradeStockListRequest provideRepository(TradeOrderModule2 module) {
    return Preconditions.checkNotNull(module.createRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
