/*
 * Holds the Viop portfolio view and creates the per-presenter parts. These are a
 * ViopPortfolioRequest made from the cache map, and an InstrumentListLoader. The loader uses the
 * selected trader's Viop portfolio columns and defaults, with the Viop definition's columns and
 * defaults as alternates.
 */
package com.mirovel.android.core.modulestrade.portfolio;

import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.modulesportal.definitions.InstrumentListLoader;
import com.mirovel.android.core.modulestrade.portfolio2.ViopPortfolioRequest;

import java.util.Map;

public class ViopPortfolioModule {
    private ViopPortfolioView view;
    private Map<String, Integer> cache;

    public ViopPortfolioModule(ViopPortfolioView view) {
        this.view = view;
    }

    /**
     * Leaves the view and the cache null; the component builder uses this constructor when no
     * module is set.
     */
    public ViopPortfolioModule() {
    }

    public ViopPortfolioView getView() {
        return view;
    }

    public ViopPortfolioRequest provideRepository() {
        return ViopPortfolioRequest.create(cache);
    }

    /**
     * Needs non-null definitions and a selected trader with Viop portfolio columns. The list name is
     * "VIOP_PORTFOLIO".
     */
    public InstrumentListLoader providePortfolioProvider(AppPreferences configuration, TradeDefinitions definitions, TradeSession session) {
        // The trader's column settings go to keys and codes, and the shared definition's go to
        // altKeys and altCodes.
        return InstrumentListLoader.create(configuration, definitions.getViopPortfolioDefinition().getColumnDefinitions())
                .keys(session.getSelectedTrader().getViopPortfolioColumns().getColumns())
                .codes(session.getSelectedTrader().getViopPortfolioColumns().getDefaults())
                .altKeys(definitions.getViopPortfolioDefinition().getColumns())
                .altCodes(definitions.getViopPortfolioDefinition().getDefaults())
                .setListName("VIOP_PORTFOLIO")
                .build();
    }
}
