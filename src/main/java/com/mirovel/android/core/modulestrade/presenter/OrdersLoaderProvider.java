/*
 * Wraps OrdersLoaderModule's factory so that a null list request fails at once with a
 * NullPointerException carrying a fixed message, instead of reaching TradeOrdersPresenter.
 */
package com.mirovel.android.core.modulestrade.presenter;

import dagger.internal.Preconditions;
import com.mirovel.android.core.modulestrade.component.TradeContractListRequest;

public final class OrdersLoaderProvider {
  public static TradeContractListRequest provide(OrdersLoaderModule instance) {
    return Preconditions.checkNotNull(instance.provideOrdersLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
