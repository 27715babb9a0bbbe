/*
 * Hands out the form model made by OrderEntryModule.createOrderEntryPresenter, passing the mode
 * and both configurations straight through. Dagger's Preconditions.checkNotNull throws a
 * NullPointerException with the given message if the module returns null.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.modulestrade.model.order.request.OrderMode;

import dagger.internal.Preconditions;

public final class OrderEntryPresenterProvider {

    public static com.mirovel.android.core.modulestrade.order.form.StockOrderRequest provideOrderEntryPresenter(OrderEntryModule module, OrderMode model,
                                                             TradeDefinitions configuration, TradeSession tradeConfiguration) {
        return Preconditions.checkNotNull(module.createOrderEntryPresenter(model, configuration, tradeConfiguration),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
