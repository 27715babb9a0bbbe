/*
 * Passes the preferences, trade definitions and session to the module, which builds the map from
 * screen id to instrument list loader. It fails with a NullPointerException if the module returns
 * null instead of a map; only the map itself is checked, not its entries.
 */
package com.mirovel.android.core.modulestrade.dailyorders.presentation;

import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.modulesportal.definitions.InstrumentListLoader;

import dagger.internal.Preconditions;

import java.util.Map;

public final class StockDailyOrdersMapProvider {
  public static Map<String, InstrumentListLoader> provide(
      StockDailyOrdersModule module,
      AppPreferences preferences,
      TradeDefinitions definitions,
      TradeSession session) {
    return Preconditions.checkNotNull(
        module.provideOrderMap(preferences, definitions, session),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
