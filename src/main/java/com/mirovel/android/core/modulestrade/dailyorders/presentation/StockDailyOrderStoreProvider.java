/*
 * Returns the module's new DailyOrdersRequest status model, and fails with a NullPointerException
 * carrying the given message if the module returns null.
 */
package com.mirovel.android.core.modulestrade.dailyorders.presentation;

import com.mirovel.android.core.modulestrade.model.order.request.DailyOrdersRequest;

import dagger.internal.Preconditions;

public final class StockDailyOrderStoreProvider {
  public static DailyOrdersRequest provide(StockDailyOrdersModule module) {
    return Preconditions.checkNotNull(
        module.store(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
