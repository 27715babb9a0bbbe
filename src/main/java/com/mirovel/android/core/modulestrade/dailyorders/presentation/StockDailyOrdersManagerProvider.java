/*
 * Supplies the request that fetches stock daily orders, taken from the module's provideManager();
 * a null result fails at once with a NullPointerException.
 */
package com.mirovel.android.core.modulestrade.dailyorders.presentation;

import com.mirovel.android.core.modulestrade.dailyorder.request.StockDailyOrderRequest;

import dagger.internal.Preconditions;

public final class StockDailyOrdersManagerProvider {
  public static StockDailyOrderRequest provide(StockDailyOrdersModule module) {
    return Preconditions.checkNotNull(
        module.provideManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
