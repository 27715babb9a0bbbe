/*
 * Supplies the OrderEntryView held by TradeOrderModule, throwing NullPointerException if the
 * module holds none.
 */
package com.mirovel.android.core.modulestrade.inject;

import dagger.internal.Preconditions;

public final class ViopOrderRouterProvider {

  public static OrderEntryView provideView(TradeOrderModule module) {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
