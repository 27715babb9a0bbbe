/*
 * Constructs the request directly from a market and a symbol list, without null checks;
 * DaggerRequestProvider performs the injection afterwards.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.d;

import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.core.modulesportal.marketandmypage.model.MarketSymbolList;

public final class ProvideMarketSymbolListRequestFactory {
    public static MarketSymbolListRequestImpl provide(Market market, MarketSymbolList symbolList) {
        return new MarketSymbolListRequestImpl(market, symbolList);
    }
}
