/*
 * Gets the selected trader's stock daily order screens from the module using the given session,
 * and throws a NullPointerException with the given message when that list is null.
 */
package com.mirovel.android.core.modulestrade.dailyorders.presentation;

import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.configuration.trademodel.TradeScreenDefinitionList;

import dagger.internal.Preconditions;

public final class StockDailyTradeModelProvider {
  public static TradeScreenDefinitionList provide(
      StockDailyOrdersModule module,
      TradeSession session) {
    return Preconditions.checkNotNull(
        module.provideTradeModel(session),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
