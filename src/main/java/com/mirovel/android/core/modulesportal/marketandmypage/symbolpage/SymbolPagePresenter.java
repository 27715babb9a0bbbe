/*
 * Drives one market's symbol page. A repeating symbol-list request (the view) and an instrument
 * loader (dataRequest) both report through inner callbacks, which hand results to the
 * SymbolPageListener through post. The constructor wires those callbacks and sizes the view, so
 * the presenter is usable once built. Callers start the list with loadPage, stop it with
 * unsubscribe and submit the loader with subscribe. They may also swap markets with changeMarket
 * or change a slot's column with updateQuote, which also saves the choice in preferences.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.symbolpage;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.model.AppConfig;
import com.mirovel.android.core.configuration.model.ColumnList;
import com.mirovel.android.core.configuration.model.Detail;
import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.modulesportal.definitions.InstrumentListLoader;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;
import com.mirovel.android.core.modulesportal.marketandmypage.d.MarketRequestSettings;
import com.mirovel.android.core.modulesportal.marketandmypage.d.MarketSymbolListCallback;
import com.mirovel.android.core.utilities.index.DefaultList;
import com.mirovel.android.core.utilities.request.RequestScheduler;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.List;

public class SymbolPagePresenter extends AbstractExecutorBase {
    protected InstrumentListLoader dataRequest;
    protected SymbolPageListener listener;
    protected MarketRequestSettings view;
    private Market market;
    private PortalProperty config;
    private AppPreferences settings;
    private AppConfig marketSettings;
    private RequestScheduler streamManager;
    private int pageCount;
    /**
     * Success and request-start are each posted to the listener, while symbol batches go through
     * notifySymbolsRefreshed, which posts its own two calls.
     */
    private MarketSymbolListCallback symbolsListener = new MarketSymbolListCallback() {

        private void forwardData(RequestResult item) {
            SymbolPagePresenter.this.listener.onDataLoaded(item);
        }

        @Override
        public void onSuccess(final RequestResult result) {
            SymbolPagePresenter.this.post(() -> forwardData(result));
        }

        private void forwardItem(RequestTiming item) {
            SymbolPagePresenter.this.listener.onTiming(item);
        }

        @Override
        public void onRequestStart(final RequestTiming timing) {
            SymbolPagePresenter.this.post(() -> forwardItem(timing));
        }

        @Override
        public void onSymbols(RequestResult result, List<SymbolDataItem> symbolDataItems, boolean stale) {
            SymbolPagePresenter.this.notifySymbolsRefreshed(result, symbolDataItems, stale);
        }
    };
    /**
     * Updates the view's slots directly on the calling thread, then posts the ColumnList to the
     * listener.
     */
    private InstrumentListLoader.ResultCallback quotesListener = new InstrumentListLoader.ResultCallback() {

        private void forwardQuotes(final ColumnList items) {
            SymbolPagePresenter.this.listener.onItemUpdated(items);
        }

        @Override
        public void onLoaded(final ColumnList model) {
            // Each visible slot takes the key of the matching selected column; with pageCount 2,
            // slots 0 and 1 get the keys of selected columns 0 and 1.
            for (int i = 0; i < SymbolPagePresenter.this.pageCount; i++) {
                SymbolPagePresenter.this.view.setSymbolSlot(i, model.getSelectedColumn(i).getKey());
            }

            SymbolPagePresenter.this.post(() -> forwardQuotes(model));
        }
    };

    public SymbolPagePresenter(Market market, PortalProperty config, AppPreferences settings, RequestScheduler streamManager,
                               MarketRequestSettings view, SymbolPageListener listener, InstrumentListLoader dataRequest,
                               AppConfig marketConfig, Integer pageCount) {
        this.market = market;
        this.config = config;
        this.settings = settings;
        this.streamManager = streamManager;
        this.view = view;
        this.listener = listener;
        this.marketSettings = marketConfig;
        this.dataRequest = dataRequest;
        // Both callbacks are field initializers, so they already exist when registered here;
        // dataRequest and view must be non-null or construction throws.
        this.dataRequest.setCallback(this.quotesListener);
        this.view.setCallback(this.symbolsListener);
        // A null page count from the module becomes 2, and that number sets both how many slots
        // the view shows and how many the loader callback fills.
        this.pageCount = pageCount == null ? 2 : pageCount;
        this.view.setVisibleCount(this.pageCount);
        this.view.addField("rtp");
    }

    public static SymbolPagePresenter create(Market market, SymbolPageListener listener) {
        return SymbolPageFactory.builder()
                .setCoreComponent(MirovelCore.getModule())
                .setModule(new SymbolPageModule(listener, market))
                .build()
                .createPresenter();
    }

    /**
     * Repoints loader and view at the new market without submitting or cancelling anything; the
     * loader's list name and instruments are rebuilt the same way SymbolPageModule first built
     * them.
     */
    public void changeMarket(Market market) {
        this.market = market;
        this.dataRequest.setListName("MARKET_" + market.getId());
        this.dataRequest.setInstruments(config.getMarketColumnDefinitionList()
                .findByMarket(market.getId())
                .getColumns());
        this.view.setMarket(this.market);
    }

    /**
     * pos is the slot index; the choice is stored under the market's screen key and saved before
     * the view slot changes, so pos 1 in market 7 writes slot 1 of MARKET_7.
     */
    public void updateQuote(int pos, Detail column) {
        this.settings.getSelectedColumnMap()
                .getScreen("MARKET_" + this.market.getId())
                .putColumn(pos, column.getKey());
        this.settings.saveSelectedColumnMap();
        this.view.setSymbolSlot(pos, column.getKey());
    }

    public void subscribe() {
        if (Market.isEmpty(this.market))
            return;

        this.streamManager.submit(this.dataRequest);
    }

    public void loadPage() {
        if (Market.isEmpty(this.market)) {
            // An empty market gets an immediate success with a DefaultList built from
            // SymbolDataItem.EMPTY, delivered synchronously rather than posted.
            this.listener.onSymbolsLoaded(RequestResult.success(), new DefaultList<>(SymbolDataItem.EMPTY));
            return;
        }
        // Schedules the view itself as a repeating task; unsubscribe cancels it through the same
        // view reference.
        this.streamManager.executeRepeatingWithDelay(this.view, 0, 1);
    }

    public void unsubscribe() {
        this.streamManager.cancel(view);
    }

    private void notifyDataLoaded(RequestResult cr, List items) {
        this.listener.onSymbolsLoaded(cr, items);
    }

    protected void notifySymbolsRefreshed(RequestResult cr, List<SymbolDataItem> items, boolean stale) {
        // Two separate posts, queued in this order: onSymbolsLoaded first, then onSymbolsRefreshed
        // with the stale flag, both with the same result and items.
        SymbolPagePresenter.this.post(() -> SymbolPagePresenter.this.notifyDataLoaded(cr, items));
        SymbolPagePresenter.this.post(() -> SymbolPagePresenter.this.deliverRefresh(cr, items, stale));
    }

    private void deliverRefresh(RequestResult cr, List items, boolean stale) {
        this.listener.onSymbolsRefreshed(cr, items, stale);
    }
}
