/*
 * Supplies the default orders presenter from an OrderViewModule, throwing NullPointerException
 * with the given message if the module returns null.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.modulestrade.presenter.TradeOrdersPresenter;

import dagger.internal.Preconditions;

public final class OrderServiceProvider {

  public static TradeOrdersPresenter provideOrderService(OrderViewModule module) {
    return Preconditions.checkNotNull(module.createOrderService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
