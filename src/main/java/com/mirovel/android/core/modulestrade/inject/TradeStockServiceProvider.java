/*
 * Returns a new OrderFormPresenter from the module; Dagger's Preconditions throws a
 * NullPointerException with the given message if the module returns null.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.modulestrade.presenter.OrderFormPresenter;

import dagger.internal.Preconditions;

public final class TradeStockServiceProvider {

    public static OrderFormPresenter provideTradeStockService(OrderEntryModule module) {
        return Preconditions.checkNotNull(module.createTradeStockService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
