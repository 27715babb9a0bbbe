package com.mirovel.android.core.modulesportal.marketandmypage.d;

import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.modulesportal.marketandmypage.model.MarketSymbolList;

public final class ProvideMarketListRequestFactory {
    /**
     * Plain construction with no fields bound. DaggerMarketRequestComponent injects the transport
     * and config fields afterwards.
     */
    public static MarketSymbolListRequest provide(AppPreferences appPreferences, PortalProperty portalProperty, MarketSymbolList symbolList, int limit) {
        return new MarketSymbolListRequest(appPreferences, portalProperty, symbolList, limit);
    }
}
