/*
 * Holds the per-screen inputs for a market page presenter, namely the view, the visible symbol
 * count and the market id. It also creates the requests, the loader and the signal settings that
 * the component wires into the presenter.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.c;

import com.mirovel.android.core.configuration.AppInfo;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.modulesportal.definitions.InstrumentListLoader;
import com.mirovel.android.core.modulesportal.marketandmypage.d.MarketListRequest;
import com.mirovel.android.core.modulesportal.marketandmypage.d.MarketSymbolListRequest;
import com.mirovel.android.core.modulesportal.signals.SignalListRequest;
import com.mirovel.android.core.utilities.text.StringUtils;

public class PresenterModule {
    private PresenterCallback view;
    /**
     * Boxed from the int constructor argument, so it is never null when built through this
     * constructor, and the presenter's default of 2 does not apply.
     */
    private Integer symbolCount;
    private String marketId;

    public PresenterModule(PresenterCallback view, int symbolCount, String marketId) {
        this.view = view;
        this.symbolCount = symbolCount;
        this.marketId = marketId;
    }

    public PresenterCallback getView() {
        return this.view;
    }

    public MarketListRequest provideSymbolListRequest() {
        return MarketSymbolListRequest.create();
    }

    public String getMarketId() {
        return this.marketId;
    }

    public InstrumentListLoader provideInstrumentListLoader(AppPreferences appPreferences, PortalProperty portalProperty, TradeDefinitions tradeDefinitions, AppInfo appInfo) {
        // The list name uses the same blank-to-display-name fallback as the presenter, so the
        // loader and the presenter agree on the group; the columns come from the portal's My Page
        // column definition.
        return InstrumentListLoader.create(appPreferences, portalProperty.getMyPageColumnDefinition().getColumns()).setListName(StringUtils.isBlank(this.marketId) ? appInfo.getDisplayName() : this.marketId).build();
    }

    public Integer getSymbolCount() {
        return this.symbolCount;
    }

    public SignalSettings provideSignalSettings() {
        return new SignalSettings();
    }

    public SignalListRequest provideSignals() {
        return SignalListRequest.create();
    }
}
