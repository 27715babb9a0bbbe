/*
 * Returns the TradeListener held by a TradeOrderModule2, throwing NullPointerException when the
 * module was built with a null listener.
 */
package com.mirovel.android.core.modulestrade.inject;

import dagger.internal.Preconditions;

public final class ProvideListenerModule {
  public static TradeListener provideListener(TradeOrderModule2 module) {
    return Preconditions.checkNotNull(module.getListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
