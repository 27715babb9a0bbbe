/*
 * Hands out the TradeOrderForm for DaggerOrderComponent by asking the OrderViewModule to create
 * one from the given trade definitions and session. It throws NullPointerException with a fixed
 * message if the module returns null.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.modulestrade.order.form.TradeOrderForm;

import dagger.internal.Preconditions;

public final class ProvideGatewayModule {
  public static TradeOrderForm provideGateway(OrderViewModule module,
      TradeDefinitions configuration, TradeSession session) {
    return Preconditions.checkNotNull(module.createOrderFactory(configuration, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
