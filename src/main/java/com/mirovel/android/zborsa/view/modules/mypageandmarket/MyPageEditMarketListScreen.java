/*
 * Lists the markets a user can search symbols in, and opens SymbolSearchScreen for the one picked.
 * The constructor binds views, titles the toolbar and installs marketClickListener. It then
 * creates a SymbolSearchTask, gives its session sort type 2 and RETURN_ALL, and only then calls
 * refresh. searchListener stores each market list it receives and hands it to the recycler view.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket;

import android.os.Bundle;

import butterknife.BindView;

import com.mirovel.android.core.configuration.model.SearchMarket;
import com.mirovel.android.core.modulesportal.symbolsearch.SearchMode;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchTask;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;
import com.mirovel.android.zborsa.view.modules.mypageandmarket.editmypage.marketlist.MarketClickListener;
import com.mirovel.android.zborsa.view.modules.mypageandmarket.editmypage.marketlist.MyPageEditMarketListRecyclerView;
import com.mirovel.android.zborsa.view.modules.mypageandmarket.editmypage.symbolsearch.SymbolSearchScreen;

import java.util.List;

import org.parceler.Parcels;

public class MyPageEditMarketListScreen extends BaseScreenView {

    @BindView(R.id.screenMypageEditSymbolMarketList_mirovelToolbar) ZBorsaToolbar ZBorsaToolbar;
    @BindView(R.id.screenMypageEditSymbolMarketList_myPageEditMarketListRecyclerView) MyPageEditMarketListRecyclerView myPageEditMarketListRecyclerView;
    /**
     * The latest list from onMarkets; null until the first result.
     */
    private List<SearchMarket> searchMarkets;
    private SymbolSearchTask symbolSearcher;

    private SymbolSearchTask.SearchListener searchListener = new SymbolSearchTask.SearchListener() {
        @Override
        public void onMarkets(List<SearchMarket> markets) {
            super.onMarkets(markets);
            // Each result replaces both the stored list and the recycler's content.
            searchMarkets = markets;
            myPageEditMarketListRecyclerView.setMarkets(searchMarkets);
        }
    };

    private MarketClickListener marketClickListener = new MarketClickListener() {
        @Override
        public void onMarketSelected(SearchMarket market) {
            Bundle args = new Bundle();
            // The chosen market travels wrapped by Parcels under "EXTRAS_MARKET".
            args.putParcelable("EXTRAS_MARKET", Parcels.wrap(market));
            history().goTo(SymbolSearchScreen.class).withExtras(args).commit();
        }
    };

    public MyPageEditMarketListScreen(ScreenProperties screenProperties, Bundle extras) {
        super(screenProperties, extras);

        setContentAndBind(R.layout.screen_mypage_edit_symbol_marketlist);
        setupToolbar(ZBorsaToolbar);
        showBackButton();

        ZBorsaToolbar.setTitle(R.string.Piyasalar);
        myPageEditMarketListRecyclerView.setOnItemClickListener(marketClickListener);

        symbolSearcher = SymbolSearchTask.create(searchListener);
        // Session options are set before refresh is called; the markets appear only when onMarkets
        // delivers them.
        symbolSearcher.getSession().setSortType(2).setReturnMode(SearchMode.RETURN_ALL);
        symbolSearcher.refresh();
    }
}
