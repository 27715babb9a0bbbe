package com.mirovel.android.core.modulestrade.presenter;

import com.mirovel.android.core.modulestrade.component.TradeStockListRequest;

public final class ContractDetailProvider {
  /**
   * Asks the module again on every call; nothing is cached.
   */
  public static TradeStockListRequest provide(ContractDetailModule instance) {
    return a.a.a_2.a(instance.provideContractDetail(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
