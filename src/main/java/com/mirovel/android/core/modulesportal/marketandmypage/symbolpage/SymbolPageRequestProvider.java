/*
 * Asks the module to build the instrument loader from preferences and configuration, in that
 * argument order, and throws NullPointerException with a fixed message if it returns null.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.symbolpage;

import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.modulesportal.definitions.InstrumentListLoader;

import dagger.internal.Preconditions;

public final class SymbolPageRequestProvider {
    public static InstrumentListLoader provideRequest(SymbolPageModule module, AppPreferences settings, PortalProperty config) {
        return Preconditions.checkNotNull(module.provideDataRequest(settings, config), "Cannot return null from a non-@Nullable @Provides method");
    }
}
