/*
 * Returns the module's market, throwing NullPointerException with a descriptive message if it is
 * null.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.d;

import com.mirovel.android.core.configuration.model.Market;

import dagger.internal.Preconditions;

public final class MarketModuleMarketFactory {
    public static Market provide(MarketModule marketModule) {
        return Preconditions.checkNotNull(marketModule.getMarket(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
