/*
 * Supplies the ModifyType that TradeOrderModule2 returns from getSession, which is its third
 * constructor argument. A null value throws NullPointerException.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.modulestrade.model.order.request.ModifyType;

import dagger.internal.Preconditions;

public final class ProvideSessionModule {
  public static ModifyType provideSession(TradeOrderModule2 module) {
    return Preconditions.checkNotNull(module.getSession(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
