/*
 * Builds RecentSymbols directly from a portal property and app preferences, in that order, without
 * going through the component.
 */
package com.mirovel.android.core.modulesportal.recentsymbols;

import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.PortalProperty;

public final class RecentSymbolsModule {

    public static RecentSymbols providesRecentSymbols(PortalProperty portalProperty, AppPreferences appPreferences) {
        return new RecentSymbols(portalProperty, appPreferences);
    }
}
