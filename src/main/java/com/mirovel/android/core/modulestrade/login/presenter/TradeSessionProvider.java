/*
 * Supplies the TradeLogRequest from TradeConfig.sessionInfo and throws NullPointerException with a
 * message if it is null.
 */
package com.mirovel.android.core.modulestrade.login.presenter;

import com.mirovel.android.core.modulestrade.tradelogrequest.TradeLogRequest;

import dagger.internal.Preconditions;

public final class TradeSessionProvider {
  public static TradeLogRequest provide(TradeConfig module) {
    return Preconditions.checkNotNull(module.sessionInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
