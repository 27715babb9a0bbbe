/*
 * Hands out the ViopDailyOrdersModule's view, throwing NullPointerException with a message if it
 * is null.
 */
package com.mirovel.android.core.modulestrade.dailyorders.presentation;

import dagger.internal.Preconditions;

public final class ApiProvider {
  public static ViopDailyOrdersView provide(ViopDailyOrdersModule module) {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
