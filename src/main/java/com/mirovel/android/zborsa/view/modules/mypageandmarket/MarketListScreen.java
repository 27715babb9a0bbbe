/*
 * Shows the symbols of one market in a list with two user-chosen data columns. The constructor
 * binds views, wires the column and list callbacks, and creates a SymbolPagePresenter on
 * Market.EMPTY. When extras are present, it unwraps the market stored under "BUNDLE_MARKET",
 * titles the toolbar, switches the presenter to that market, subscribes, loads the page and shows
 * progress. marketDataListener fills the column choices and then the symbol list, switching the
 * screen to content. Choosing a column updates both the presenter and the list; resume reloads the
 * page and pause unsubscribes.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.model.ColumnList;
import com.mirovel.android.core.configuration.model.Detail;
import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;
import com.mirovel.android.core.modulesportal.marketandmypage.symbolpage.SymbolPageListener;
import com.mirovel.android.core.modulesportal.marketandmypage.symbolpage.SymbolPagePresenter;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;
import com.mirovel.android.core.view.dialog.MirovelDialogBuilder;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;
import com.mirovel.android.zborsa.view.modules.mypageandmarket.column.ColumnSelectView;
import com.mirovel.android.zborsa.view.modules.mypageandmarket.symbollist.SymbolDataRecyclerView;
import com.mirovel.android.zborsa.view.modules.symbol.SymbolDetailScreen;

import cv.StateLayout;

import java.util.List;

import com.mirovel.android.zborsa.view.modules.mypageandmarket.more.MoreDialogView;

import org.parceler.Parcels;

public class MarketListScreen extends BaseScreenView {

    @BindView(R.id.screenMarketList_mirovelToolbar) ZBorsaToolbar ZBorsaToolbar;
    @BindView(R.id.screenMarketList_columnSelectView) ColumnSelectView columnSelectView;
    @BindView(R.id.screenMarketList_symbolDataRecyclerView) SymbolDataRecyclerView symbolDataRecyclerView;
    @BindView(R.id.screenMarketList_stateLayout) StateLayout stateLayout;
    /**
     * Shared by the constructor, the column callback and the resume and pause hooks.
     */
    private SymbolPagePresenter marketPresenter;

    private ColumnSelectView.ColumnSelectListener columnSelectCallback = new ColumnSelectView.ColumnSelectListener() {
        @Override
        public void onFirstColumnSelected(Detail column) {
            // The presenter is given the chosen column at index 0, and the list shows it as its
            // first column.
            marketPresenter.updateQuote(0, column);
            symbolDataRecyclerView.setFirstColumn(column);
        }

        @Override
        public void onSecondColumnSelected(Detail column) {
            // Same as the first column, using index 1 and the list's second column.
            marketPresenter.updateQuote(1, column);
            symbolDataRecyclerView.setSecondColumn(column);
        }
    };

    private SymbolDataRecyclerView.Callback symbolDataCallback = new SymbolDataRecyclerView.Callback() {
        @Override
        public void onEditClick(View view, Symbol symbol, SymbolDataRecyclerView.Mode mode) {
            LogFacade.logInfo("MarketLisScreen", (Object) ("onItemClick: symbol: " + symbol));
            // Whether a detail screen opens depends on the group found by the symbol's
            // group id.
            boolean hasDetail = MirovelCore.getCacheSettings().getGroupList().getGroup(symbol.getGroupId()).isHasDetail();
            // A symbol with detail opens SymbolDetailScreen, with the symbol wrapped under
            // "EXTRAS_SYMBOL"; any other symbol gets an alert with a close button instead.
            if (hasDetail) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, symbol));
                history().goTo(SymbolDetailScreen.class).withExtras(bundle).commit();
            } else {
                ((MirovelDialogBuilder.Alert) dialog().alert().title(R.string.ZBorsa).content("Seçtiğiniz sembolün detayı bulunmamaktadır.").positive(R.string.Kapat)).show();
            }
        }

        @Override
        public void onSymbolSelected(Symbol symbol) {
            // After the default handling, opens the buy/sell flow for the symbol, passing null as
            // the second argument.
            super.onSymbolSelected(symbol);
            openBuySell(symbol, null);
        }

        @Override
        public void onSymbolClick(View view, Symbol symbol) {
            // Opens MoreDialogView for the tapped symbol, wrapped under the same "EXTRAS_SYMBOL"
            // key, with symbolCallback as the dialog's callback.
            dialog(MoreDialogView.class).withExtraParcelable("EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, symbol)).callback(symbolCallback).show();
        }
    };

    private SymbolPageListener marketDataListener = new SymbolPageListener() {
        // Timing and data-loaded events are ignored here; the screen reacts only to columns and
        // symbols.
        @Override
        public void onTiming(RequestTiming requestTiming) {
        }

        @Override
        public void onDataLoaded(RequestResult requestResult) {
        }

        @Override
        public void onItemUpdated(ColumnList columnList) {
            // Supplies the choices shown in the column selector.
            columnSelectView.setColumns(columnList);
        }

        @Override
        public void onSymbolsLoaded(RequestResult requestResult, List<SymbolDataItem> items) {
            // Once symbols arrive, the content replaces the progress state shown by the
            // constructor.
            stateLayout.showContent();
            symbolDataRecyclerView.setList(items);
        }
    };

    public MarketListScreen(ScreenProperties screenProperties, Bundle extras) {
        super(screenProperties, extras);
        setContentAndBind(R.layout.screen_market);
        setupToolbar(ZBorsaToolbar);
        showBackButton();
        addSettingsMenu();

        columnSelectView.setCallback(columnSelectCallback);
        symbolDataRecyclerView.setCallback(symbolDataCallback);

        // Starts on Market.EMPTY; without extras, the presenter keeps it and the constructor
        // neither subscribes nor loads.
        marketPresenter = SymbolPagePresenter.create(Market.EMPTY, marketDataListener);

        if (extras != null) {
            // The market arrives wrapped by Parcels under "BUNDLE_MARKET".
            Market market = Parcels.unwrap(extras.getParcelable("BUNDLE_MARKET"));
            ZBorsaToolbar.setTitle(market.getName());
            // Old columns are cleared before the market changes; onItemUpdated fills them again.
            columnSelectView.clearColumns();
            // The market is switched first, then subscription and page load run; progress stays
            // visible until onSymbolsLoaded.
            marketPresenter.changeMarket(market);
            marketPresenter.subscribe();
            marketPresenter.loadPage();
            stateLayout.showProgress();
        }
    }

    @Override
    public void onScreenResume() {
        super.onScreenResume();
        // Reloads on every resume; pause unsubscribes from updates.
        marketPresenter.loadPage();
    }

    @Override
    public void onScreenPause() {
        super.onScreenPause();
        marketPresenter.unsubscribe();
    }
}
