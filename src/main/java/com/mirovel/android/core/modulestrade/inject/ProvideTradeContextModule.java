/*
 * Supplies the StockModifyForm that TradeOrderController edits and submits. It forwards the trade
 * definitions, session, ModifyType and PortalProperty to TradeOrderModule2.createTradeContext,
 * which keeps only the property's label list. It throws NullPointerException with a fixed message
 * if the module returns null.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.modulestrade.model.order.request.ModifyType;
import com.mirovel.android.core.modulestrade.order.form.StockModifyForm;

import dagger.internal.Preconditions;

public final class ProvideTradeContextModule {
  public static StockModifyForm provideTradeContext(TradeOrderModule2 module,
      TradeDefinitions configuration, TradeSession session, ModifyType type,
      PortalProperty portfolioProperty) {
    return Preconditions.checkNotNull(module.createTradeContext(configuration, session, type, portfolioProperty), "Cannot return null from a non-@Nullable @Provides method");
  }
}
