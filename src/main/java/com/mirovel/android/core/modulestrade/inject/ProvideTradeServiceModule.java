/*
 * Supplies the OrderFormPresenter that TradeOrderController uses to refresh stock data when a
 * symbol is missing. All five inputs (the scheduler, stock list request, trade definitions, symbol
 * repository and cache timestamps) pass unchanged to TradeOrderModule2.createTradeService, which
 * forwards them to OrderFormPresenter.create. A null result throws NullPointerException with a
 * fixed message.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.configuration.CacheTimestamps;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.modulestrade.component.TradeStockListRequest;
import com.mirovel.android.core.modulestrade.presenter.OrderFormPresenter;
import com.mirovel.android.core.utilities.request.RequestScheduler;

import dagger.internal.Preconditions;

public final class ProvideTradeServiceModule {
  public static OrderFormPresenter provideTradeService(TradeOrderModule2 module,
      RequestScheduler dispatcher, TradeStockListRequest repository,
      TradeDefinitions globalConfiguration, SymbolRepository symbolProvider,
      CacheTimestamps timestamps) {
    return Preconditions.checkNotNull(module.createTradeService(dispatcher, repository, globalConfiguration, symbolProvider, timestamps), "Cannot return null from a non-@Nullable @Provides method");
  }
}
