/*
 * Carries the market and listener for one symbol page and builds the objects derived from them:
 * the request view for the market, the AppConfig from the configuration's server info, and the
 * instrument loader. The factory reads each of these through its static providers when it creates
 * a presenter.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.symbolpage;

import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.model.AppConfig;
import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.core.modulesportal.definitions.InstrumentListLoader;
import com.mirovel.android.core.modulesportal.marketandmypage.d.MarketRequestSettings;
import com.mirovel.android.core.modulesportal.marketandmypage.d.MarketSymbolListRequestImpl;

public class SymbolPageModule {
    protected Market market;
    /**
     * Null means the presenter falls back to two visible slots.
     */
    private Integer pageCount;
    private SymbolPageListener listener;

    public SymbolPageModule(SymbolPageListener listener, Market market) {
        this.listener = listener;
        this.market = market;
    }

    public Market getMarket() {
        return this.market;
    }

    public SymbolPageListener getListener() {
        return this.listener;
    }

    public MarketRequestSettings createView() {
        return MarketSymbolListRequestImpl.create(market);
    }

    public AppConfig provideMarketConfig(PortalProperty config) {
        return config.getServerInfo();
    }

    /**
     * The list name follows the same MARKET_ plus id pattern as the screen key the presenter uses
     * in updateQuote and changeMarket; market id 7 gives MARKET_7 in each.
     */
    public InstrumentListLoader provideDataRequest(AppPreferences settings, PortalProperty config) {
        return InstrumentListLoader.create(settings, config.getMarketColumnDefinitionList()
                .findByMarket(this.market.getId())
                .getColumns())
                .setListName("MARKET_" + this.market.getId()).build();
    }

    public Integer getPageCount() {
        return pageCount;
    }
}
