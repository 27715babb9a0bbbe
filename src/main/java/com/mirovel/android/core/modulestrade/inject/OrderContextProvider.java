/*
 * Supplies the ViopOrderForm from TradeOrderModule, which builds it from the given trade
 * definitions and session plus the modify type the module was constructed with; a null result
 * throws NullPointerException.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.modulestrade.order.form.ViopOrderForm;

import dagger.internal.Preconditions;

public final class OrderContextProvider {

  public static ViopOrderForm provideOrderContext(
      TradeOrderModule module,
      TradeDefinitions tradeDefinitions,
      TradeSession tradeSession) {
    return Preconditions.checkNotNull(module.createOrderContext(tradeDefinitions, tradeSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
