/*
 * A symbol search screen. Text typed into the search field and the market chosen in the spinner
 * both feed a SymbolSearchTask, and the embedded result view shows what it returns. The task also
 * delivers the market list, which fills the spinner with an extra all-symbols entry at index 0.
 * Tapping a row opens the symbol detail screen. Tapping a row's add/remove button updates the
 * watchlist and reruns the current search, so the checked icons refresh.
 */
package com.mirovel.android.zborsa.view.modules.symbolsearch;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import com.mirovel.android.core.configuration.model.SearchMarket;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.symbolsearch.SearchMode;
import com.mirovel.android.core.modulesportal.symbolsearch.SearchResult;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchTask;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.model.modules.watchlist.WatchlistPresenter;
import com.mirovel.android.zborsa.model.modules.watchlist.WatchlistView;
import com.mirovel.android.zborsa.view.base.BaseScreenView;
import com.mirovel.android.zborsa.view.modules.symbol.SymbolDetailScreen;

import java.util.List;

import org.parceler.Parcels;

public class SymbolSearchScreen extends BaseScreenView {

    @BindView(R.id.screenSymbolSearch_spinner)
    Spinner spinner;

    @BindView(R.id.screenSymbolSearch_editText_search)
    EditText editText_search;

    @BindView(R.id.screenSymbolSearch_symbolSearchResultView)
    SymbolSearchResultView symbolSearchResultView;

    private MarketSpinnerAdapter marketAdapter;
    private WatchlistPresenter myPageManager;
    private SymbolSearchTask searchController;
    /**
     * WatchlistPresenter needs a view, but nothing on this screen reacts when its data loads.
     */
    private WatchlistView modelListener = new WatchlistView() {
        @Override
        public void onDataLoaded() {
            // Empty
        }
    };


    private SymbolSearchTask.SearchListener searchListener = new SymbolSearchTask.SearchListener() {

        @Override
        public void onResults(List<SymbolSearchItem> results, SearchResult searchResult) {
            symbolSearchResultView.showResults(results, searchResult);
        }

        @Override
        public void onMarkets(List<SearchMarket> markets) {
            super.onMarkets(markets);

            marketAdapter.clear();
            // The entry is inserted into the received list itself, which then backs both the
            // spinner and the markets field, so spinner position i maps to markets.get(i). Its
            // empty id later means no market filter.
            markets.add(0, SearchMarket.create("", "Tüm Semboller"));
            // Kept so onItemSelectedSpinner can turn a spinner position into a market.
            SymbolSearchScreen.this.markets = markets;
            marketAdapter.addAll(markets);
            marketAdapter.notifyDataSetChanged();
        }
    };


    private SymbolSearchResultView.SearchResultListener resultListener = new SymbolSearchResultView.SearchResultListener() {

        @Override
        public void onRowSelected(SymbolSearchItem item) {
            // The item is wrapped as a Symbol parcel under "EXTRAS_SYMBOL" for the detail screen.
            history().goTo(SymbolDetailScreen.class)
                    .withExtraParcelable("EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, item))
                    .commit();
        }

        @Override
        public void onAddRemoveClicked(SymbolSearchItem item) {

            // Membership is toggled from the item's current flag and committed. The search then
            // runs again with the current text, so rows are rebuilt with updated flags.
            if (item.isInMyPage()) {
                myPageManager.removeSymbol(item);
            } else {
                myPageManager.addSymbol(item);
            }
            myPageManager.commit();
            searchController.search(getSearchString());
        }
    };

    private String getSearchString() {
        // Returns "" when the field has no text.
        return (editText_search.getText() != null) ? editText_search.getText().toString() : "";
    }

    /**
     * Null until the task reports markets.
     */
    private List<SearchMarket> markets;


    public SymbolSearchScreen(ScreenProperties screenProperties, Bundle savedState) {
        super(screenProperties, savedState);
        // Binding must come first, because the spinner and result view fields are used right after
        // it.
        setContentAndBind(R.layout.screen_symbol_search);
        marketAdapter = new MarketSpinnerAdapter(getContext());
        spinner.setAdapter(marketAdapter);
        myPageManager = WatchlistPresenter.create(modelListener);
        searchController = SymbolSearchTask.create(searchListener);
        // The session is set to a minimum query length of 2 and RETURN_ALL mode before any search
        // runs.
        searchController.getSession().setMinQueryLength(2).setReturnMode(SearchMode.RETURN_ALL);
        searchController.refresh();
        // The first search uses whatever text the field already holds, so results can appear
        // before the user types.
        searchController.search(getSearchString());
        symbolSearchResultView.setCallback(resultListener);
    }

    @OnClick(R.id.screenSymbolSearch_imageButton_back)
    protected void onClickBack() {
        history().back().commit();
    }

    @OnClick(R.id.screenSymbolSearch_imageButton_clear)
    protected void onClickClose() {
        // Clearing the text fires the bound text watcher, so onTextChanged runs a search with the
        // empty string.
        editText_search.setText(null);
    }

    @OnTextChanged(R.id.screenSymbolSearch_editText_search)
    protected void onTextChanged(CharSequence text) {
        if (text != null) {
            searchController.search(text.toString());
        }
    }

    @OnItemSelected(R.id.screenSymbolSearch_spinner)
    protected void onItemSelectedSpinner(int position) {
        SearchMarket market = markets.get(position);

        // An entry with a null or empty id, such as the inserted all-symbols entry, removes every
        // market filter. Any other entry narrows the session to that single market.
        if (market == null || market.getId() == null || market.getId().length() == 0) {
            searchController.getSession().clearMarkets();
        } else {
            searchController.getSession().clearMarkets();
            searchController.getSession().addMarket(market);
        }

        // Searches again with the current text, so the new market filter applies at once.
        searchController.search(getSearchString());

    }
}
