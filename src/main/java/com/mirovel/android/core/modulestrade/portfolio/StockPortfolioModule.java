/*
 * Keeps the view and the auto-refresh flag given by the caller and creates the per-presenter
 * parts. These are a new portfolio request and an InstrumentListLoader. The loader uses the
 * selected trader's stock portfolio columns and defaults, with the stock portfolio definition's
 * columns and defaults as alternates.
 */
package com.mirovel.android.core.modulestrade.portfolio;

import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.modulesportal.definitions.InstrumentListLoader;
import com.mirovel.android.core.modulestrade.portfolio2.StockPortfolioRequest;

public class StockPortfolioModule {
    private StockPortfolioView view;
    /**
     * Passed to the presenter, where it allows the refresh flag on requests to be set once more
     * than a minute has passed.
     */
    private boolean autoRefresh;

    public StockPortfolioModule(StockPortfolioView view, boolean autoRefresh) {
        this.view = view;
        this.autoRefresh = autoRefresh;
    }

    public StockPortfolioView getView() {
        return view;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    /**
     * Returns whatever StockPortfolioRequest.create() gives; the repository provider rejects null.
     */
    public StockPortfolioRequest createRepository() {
        return StockPortfolioRequest.create();
    }

    public InstrumentListLoader createPortfolioProvider(AppPreferences configuration, TradeSession session, TradeDefinitions definitions) {
        // Needs non-null definitions and a selected trader with stock portfolio columns. The list name
        // matches the column-map key used by sendPortfolioEvent.
        return InstrumentListLoader.create(configuration, definitions.getStockPortfolioDefinition().getColumnDefinitions())
                .keys(session.getSelectedTrader().getStockPortfolioColumns().getColumns())
                .codes(session.getSelectedTrader().getStockPortfolioColumns().getDefaults())
                .altKeys(definitions.getStockPortfolioDefinition().getColumns())
                .altCodes(definitions.getStockPortfolioDefinition().getDefaults())
                .setListName("STOCK_PORTFOLIO")
                .build();
    }
}
