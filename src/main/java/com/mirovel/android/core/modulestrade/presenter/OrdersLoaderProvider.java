package com.mirovel.android.core.modulestrade.presenter;

import com.mirovel.android.core.modulestrade.component.TradeContractListRequest;

public final class OrdersLoaderProvider {
  /**
   * Delegates to the module on every call; no loader is cached.
   */
  public static TradeContractListRequest provide(OrdersLoaderModule instance) {
    return a.a.a_2.a(instance.provideOrdersLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
