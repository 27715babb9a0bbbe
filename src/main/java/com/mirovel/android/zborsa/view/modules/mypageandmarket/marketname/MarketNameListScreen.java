/*
 * Screen that lets the user drill down through markets. With no BUNDLE_MARKET extra it asks
 * MarketListPresenter for the top-level markets and titles itself as the markets list. With that
 * extra it shows the given market's sub-markets under the market's name. Either way the markets go
 * through showMarkets into displayedMarkets and on to the recycler view. Tapping a row opens
 * another instance of this screen or MarketListScreen, carrying the market in the same extra. A
 * search toolbar runs a SymbolSearchTask limited to BIST shares and opens symbol detail for the
 * first suggestion.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.marketname;

import android.os.Bundle;

import butterknife.BindView;

import com.mirovel.android.core.configuration.model.Group;
import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.core.configuration.model.ShareType;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.marketandmypage.marketlist.MarketListListener;
import com.mirovel.android.core.modulesportal.marketandmypage.marketlist.MarketListPresenter;
import com.mirovel.android.core.modulesportal.symbolsearch.SearchResult;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchTask;
import com.mirovel.android.core.utilities.index.DefaultList;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.searchtoolbar.SearchToolbar;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;
import com.mirovel.android.zborsa.view.modules.mypageandmarket.MarketListScreen;
import com.mirovel.android.zborsa.view.modules.symbol.SymbolDetailScreen;
import com.mirovel.android.zborsa.view.modules.symbolsearch.SymbolSearchScreen;

import java.util.List;

import org.parceler.Parcels;

public class MarketNameListScreen extends BaseScreenView {

    @BindView(R.id.screenMarketNameList_mirovelToolbar)
    ZBorsaToolbar ZBorsaToolbar;

    @BindView(R.id.screenMarketNameList_marketListRecyclerView)
    MarketNameListRecyclerView marketNameListRecyclerView;

    @BindView(R.id.screenMarketNameList_searchToolbar)
    SearchToolbar searchToolbar;

    /**
     * The presenter reports loaded markets here, and they replace whatever the list showed before.
     */
    private MarketListListener marketsListener = new MarketListListener() {
        @Override
        public void onMarketsLoaded(List<Market> markets) {
            showMarkets(markets);
        }
    };

    private MarketClickListener marketClickListener = (market) -> openMarket(market);

    /**
     * Search results come back here and are shown in the toolbar together with the query they
     * answer.
     */
    private SymbolSearchTask.SearchListener symbolSearchListener = new SymbolSearchTask.SearchListener() {
        @Override
        public void onResults(List<SymbolSearchItem> result, SearchResult searchResult) {
            super.onResults(result, searchResult);
            searchToolbar.showResults(searchResult.getQuery(), result);
        }
    };

    private SearchToolbar.SearchToolbarCallback searchToolbarListener = new SearchToolbar.SearchToolbarCallback() {
        @Override
        public void onTextChanged2(String text) {
            // Every text change starts a new search. Its results arrive through
            // symbolSearchListener.
            symbolSearchManager.search(text);
        }

        @Override
        public void onSearch(String query, List<SymbolSearchItem> suggestions) {
            searchToolbar.clearSearch();
            // Only the first suggestion is opened. A null first entry shows an alert instead.
            if (suggestions.get(0) != null) {
                history().goTo(SymbolDetailScreen.class).withExtraParcelable("EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, suggestions.get(0))).commit();
            } else {
                showAlertRes(R.string.Aramaniza_uygun_sonuc_bulunamadi_);
            }
        }

        @Override
        public void onFocusGained() {

        }

        @Override
        public void onClear() {
            searchToolbar.clearSearch();
        }
    };

    private MarketListPresenter marketPresenter;
    private List<Market> displayedMarkets;
    private SymbolSearchTask symbolSearchManager;

    public MarketNameListScreen(ScreenProperties properties, Bundle extras) {
        super(properties, extras);

        setContentAndBind(R.layout.screen_market_name_list);
        setupToolbar(ZBorsaToolbar);
        addSettingsMenu();
        // The full symbol search (all markets, a market filter, My Page add/remove) opens from the
        // markets screen, beside its quick BIST search.
        ZBorsaToolbar.rightMenuBuilder().setMenuId(1).setIconRes(R.drawable.market_icon_action_search)
                .setContentDescription("Sembol Ara").setClickListener(v -> history().goTo(SymbolSearchScreen.class).commit()).show();

        // The session is limited to the BIST group and four share types, so every search typed on
        // this screen is filtered the same way.
        symbolSearchManager = SymbolSearchTask.create(symbolSearchListener);
        symbolSearchManager.getSession()
            .addGroup(Group.BIST)
            .addSymbolCode(ShareType.NEW)
            .addSymbolCode(ShareType.OLD)
            .addSymbolCode(ShareType.PRIMARY_NEW)
            .addSymbolCode(ShareType.PRIMARY_OLD);

        marketNameListRecyclerView.setOnItemClickListener(marketClickListener);

        // displayedMarkets must exist before either branch below calls showMarkets, directly or
        // through the presenter callback.
        displayedMarkets = new DefaultList<>(Market.EMPTY);
        marketPresenter = MarketListPresenter.create(marketsListener);

        searchToolbar.setCallback(searchToolbarListener);
        searchToolbar.setHint(R.string.Aramak_istediginiz_sembolu_giriniz);

        // Missing extras and extras without the key are treated the same, so the screen shows the
        // top-level markets loaded by the presenter.
        if (extras == null || !extras.containsKey("BUNDLE_MARKET")) {
            ZBorsaToolbar.setTitle(R.string.Piyasalar);
            marketPresenter.load();
        } else {
            showBackButton();
            // This reverses the Parcels.wrap done in openMarket, which brings back the market the
            // user tapped on the previous instance of this screen.
            Market market = Parcels.unwrap(extras.getParcelable("BUNDLE_MARKET"));
            ZBorsaToolbar.setTitle(market.getName());
            showMarkets(market.getSubMarketList());
        }
    }

    @Override
    public void onScreenResume() {
        super.onScreenResume();
        // Redraws the rows on resume without reloading the markets.
        marketNameListRecyclerView.refresh();
    }

    /**
     * Copies into displayedMarkets, which the adapter then copies again, so later changes to the
     * passed list do not reach the rows.
     */
    private void showMarkets(List<Market> markets) {
        displayedMarkets.clear();
        displayedMarkets.addAll(markets);
        marketNameListRecyclerView.updateMarkets(displayedMarkets);
    }

    /**
     * Both branches send the market under BUNDLE_MARKET. Only the destination screen differs,
     * which is this screen again for a market with sub-markets and MarketListScreen for a market
     * without them.
     */
    private void openMarket(Market market) {
        // if market has submarkets
        if (market.hasChild()) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("BUNDLE_MARKET", Parcels.wrap(market));
            history().goTo(MarketNameListScreen.class).withExtras(bundle).commit();
        }
        // if market doesnt have submarkets
        else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("BUNDLE_MARKET", Parcels.wrap(market));
            history().goTo(MarketListScreen.class).withExtras(bundle).commit();
        }
    }
}
