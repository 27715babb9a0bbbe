/*
 * Gets a FormChecker from TradeOrderModule2.createOrderStatus, which calls FormChecker.create()
 * each time, and rejects a null result with NullPointerException.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.modulestrade.model.dialog.FormChecker;

import dagger.internal.Preconditions;

public final class ProvideOrderStatusModule {
  public static FormChecker provideOrderStatus(TradeOrderModule2 module) {
    return Preconditions.checkNotNull(module.createOrderStatus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
