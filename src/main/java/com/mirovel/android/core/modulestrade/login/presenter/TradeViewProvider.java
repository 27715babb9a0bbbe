/*
 * Supplies TradeConfig's view, throwing NullPointerException with a message when it is null.
 */
package com.mirovel.android.core.modulestrade.login.presenter;

import dagger.internal.Preconditions;

public final class TradeViewProvider {
  public static TradeView provide(TradeConfig module) {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
