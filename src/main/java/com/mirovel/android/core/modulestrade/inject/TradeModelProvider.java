/*
 * Supplies the contract list request from TradeOrderModule; Dagger's Preconditions throws
 * NullPointerException with the shown message rather than returning null.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.modulestrade.component.TradeContractListRequest;

import dagger.internal.Preconditions;

public final class TradeModelProvider {

  public static TradeContractListRequest provideTradeModel(TradeOrderModule module) {
    return Preconditions.checkNotNull(module.createTradeModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
