/*
 * Wraps one market for the request provider and can hand out an empty symbol list; getMarketModel
 * creates a new empty list on every call.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.d;

import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.core.modulesportal.marketandmypage.model.MarketSymbolList;

public class MarketModule {
    private Market market;

    public MarketModule(Market market) {
        this.market = market;
    }

    public Market getMarket() {
        return this.market;
    }

    public MarketSymbolList getMarketModel() {
        return MarketSymbolList.createEmpty();
    }
}
