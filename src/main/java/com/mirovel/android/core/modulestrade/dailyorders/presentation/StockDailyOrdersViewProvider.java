/*
 * Returns the view held by the module, and fails with a NullPointerException when the module was
 * built with a null view.
 */
package com.mirovel.android.core.modulestrade.dailyorders.presentation;

import dagger.internal.Preconditions;

public final class StockDailyOrdersViewProvider {
  public static StockDailyOrdersView provide(StockDailyOrdersModule module) {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
