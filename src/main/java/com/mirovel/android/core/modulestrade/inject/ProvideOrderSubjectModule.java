/*
 * Supplies the StockOrderRequest that carries order modifications. It comes from
 * TradeOrderModule2.getOrderGateway, which calls StockOrderRequest.createSecondary() on each call;
 * a null result throws NullPointerException.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.modulestrade.model.order.request.OrderModify;
import com.mirovel.android.core.modulestrade.stockorder.StockOrderRequest;

import dagger.internal.Preconditions;

public final class ProvideOrderSubjectModule {
  public static StockOrderRequest<OrderModify> provideOrderSubject(TradeOrderModule2 module) {
    return Preconditions.checkNotNull(module.getOrderGateway(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
