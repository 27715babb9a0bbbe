package com.mirovel.android.core.modulesportal.marketandmypage.d;

import com.mirovel.android.core.modulesportal.marketandmypage.model.MarketSymbolList;

import dagger.internal.Preconditions;

public final class ProvideMarketSymbolListFactory {
    /**
     * The module hands out a new empty list on every call.
     */
    public static MarketSymbolList provide(MarketModule marketModule) {
        return Preconditions.checkNotNull(marketModule.getMarketModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
