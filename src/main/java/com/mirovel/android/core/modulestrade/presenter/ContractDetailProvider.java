/*
 * Wraps ContractDetailModule's factory so that a null request fails at once with a
 * NullPointerException carrying a fixed message, instead of reaching the order form presenter.
 */
package com.mirovel.android.core.modulestrade.presenter;

import dagger.internal.Preconditions;
import com.mirovel.android.core.modulestrade.component.TradeStockListRequest;

public final class ContractDetailProvider {
  public static TradeStockListRequest provide(ContractDetailModule instance) {
    return Preconditions.checkNotNull(instance.provideContractDetail(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
