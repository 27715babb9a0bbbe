/*
 * Returns the module's market, throwing NullPointerException with a fixed message when it is null,
 * so createPresenter fails early.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.symbolpage;

import com.mirovel.android.core.configuration.model.Market;

import dagger.internal.Preconditions;

public final class SymbolPageMarketProvider {
    public static Market provideMarket(SymbolPageModule module) {
        return Preconditions.checkNotNull(module.getMarket(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
