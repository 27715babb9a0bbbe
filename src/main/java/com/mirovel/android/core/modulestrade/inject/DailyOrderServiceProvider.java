/*
 * Builds the orders presenter for the daily-order graph by handing the scheduler, contract list
 * request, symbol repository and cache timestamps straight to TradeOrderModule.createOrderService.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.configuration.CacheTimestamps;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.modulestrade.presenter.TradeOrdersPresenter;
import com.mirovel.android.core.modulestrade.component.TradeContractListRequest;
import com.mirovel.android.core.utilities.request.RequestScheduler;

import dagger.internal.Preconditions;

public final class DailyOrderServiceProvider {

  public static TradeOrdersPresenter provideOrderService(
      TradeOrderModule module,
      RequestScheduler requestScheduler,
      TradeContractListRequest tradeModel,
      SymbolRepository symbols,
      CacheTimestamps cacheTimestamps) {
    // A null from the module becomes a NullPointerException carrying this message, so callers
    // never receive null from here.
    return Preconditions.checkNotNull(module.createOrderService(requestScheduler, tradeModel, symbols, cacheTimestamps), "Cannot return null from a non-@Nullable @Provides method");
  }
}
