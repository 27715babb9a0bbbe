/*
 * Resolves the trader id through TradeConfig.idFor and throws NullPointerException when that id is
 * null.
 */
package com.mirovel.android.core.modulestrade.login.presenter;

import com.mirovel.android.core.configuration.TradeDefinitions;

import dagger.internal.Preconditions;

public final class TradeIdProvider {
  public static String provide(TradeConfig module, TradeDefinitions configurations) {
    return Preconditions.checkNotNull(module.idFor(configurations), "Cannot return null from a non-@Nullable @Provides method");
  }
}
