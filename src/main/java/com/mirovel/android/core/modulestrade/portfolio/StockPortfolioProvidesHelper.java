/*
 * Static bridge that asks a StockPortfolioModule for its column-list loader. It turns a null
 * result into a NullPointerException with a fixed message, so the component never hands the
 * presenter a null loader.
 */
package com.mirovel.android.core.modulestrade.portfolio;

import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.modulesportal.definitions.InstrumentListLoader;

import dagger.internal.Preconditions;

public final class StockPortfolioProvidesHelper {
    public static InstrumentListLoader providePortfolio(StockPortfolioModule instance, AppPreferences configuration, TradeSession session, TradeDefinitions definitions) {
        return Preconditions.checkNotNull(instance.createPortfolioProvider(configuration, session, definitions), "Cannot return null from a non-@Nullable @Provides method");
    }
}
