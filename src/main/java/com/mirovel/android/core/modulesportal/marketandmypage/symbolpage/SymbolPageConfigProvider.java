/*
 * Asks the module for the AppConfig taken from the given PortalProperty's server info, and throws
 * NullPointerException with a fixed message if that comes back null.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.symbolpage;

import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.model.AppConfig;

import dagger.internal.Preconditions;

public final class SymbolPageConfigProvider {
    public static AppConfig provideMarketConfig(SymbolPageModule module, PortalProperty config) {
        return Preconditions.checkNotNull(module.provideMarketConfig(config), "Cannot return null from a non-@Nullable @Provides method");
    }
}
