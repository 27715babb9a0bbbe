/*
 * Forwards preferences, portal property, trade definitions and app info unchanged to
 * PresenterModule.provideInstrumentListLoader and returns the loader it builds. A null result is
 * rejected with a NullPointerException carrying the non-Nullable provider message, so callers
 * never receive null.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.c;

import com.mirovel.android.core.configuration.AppInfo;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.modulesportal.definitions.InstrumentListLoader;

import dagger.internal.Preconditions;

public final class ProvideRetrofitFactory {
    public static InstrumentListLoader provide(
            PresenterModule presenterModule,
            AppPreferences appPreferences,
            PortalProperty portalProperty,
            TradeDefinitions tradeDefinitions,
            AppInfo appInfo) {
        return Preconditions.checkNotNull(presenterModule.provideInstrumentListLoader(appPreferences, portalProperty, tradeDefinitions, appInfo), "Cannot return null from a non-@Nullable @Provides method");
    }
}
