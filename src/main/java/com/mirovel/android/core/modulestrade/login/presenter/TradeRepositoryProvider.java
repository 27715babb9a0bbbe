/*
 * Supplies the LoginRequest from TradeConfig.tradeRepository and throws NullPointerException with
 * a message if it is null.
 */
package com.mirovel.android.core.modulestrade.login.presenter;

import com.mirovel.android.core.modulestrade.login.LoginRequest;

import dagger.internal.Preconditions;

public final class TradeRepositoryProvider {
  public static LoginRequest provide(TradeConfig module) {
    return Preconditions.checkNotNull(module.tradeRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
