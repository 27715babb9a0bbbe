/*
 * Lists news of one NewsType with pull-to-refresh, load-more paging and a symbol search bar. The
 * constructor binds views, wires the listeners and sets up NewsFeedPresenter and SymbolSearchTask,
 * then loads the type found in savedInstanceState. Feed callbacks move the StateLayout between
 * progress, content and message states, and they push the cached entities into the recycler view.
 * Tapping an entity opens NewsDetailScreen, and a search opens NewsSearchResultScreen using the
 * first matched symbol. The presenter is restarted on resume and its requests are cancelled on
 * pause.
 */
package com.mirovel.android.zborsa.view.modules.news;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.configuration.model.Group;
import com.mirovel.android.core.configuration.model.NewsType;
import com.mirovel.android.core.configuration.model.ShareType;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.news.feed.NewsFeedListener;
import com.mirovel.android.core.modulesportal.news.feed.NewsFeedPresenter;
import com.mirovel.android.core.modulesportal.news.model.NewsCache;
import com.mirovel.android.core.modulesportal.news.model.NewsEntity;
import com.mirovel.android.core.modulesportal.news.model.NewsLoadMode;
import com.mirovel.android.core.modulesportal.symbolsearch.SearchResult;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchTask;
import com.mirovel.android.core.utilities.index.DefaultList;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.searchtoolbar.SearchToolbar;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;
import com.mirovel.android.zborsa.view.modules.news.newsrecyclerview.NewsListRecyclerView;

import cv.StateLayout;

import java.util.List;

import org.parceler.Parcels;

public class NewsListScreen extends BaseScreenView {
    /**
     * This is set only by loadNewsType and later read when opening a detail or search screen.
     */
    private NewsType newsType;

    @BindView(R.id.screenNewsList_mirovelToolbar)
    ZBorsaToolbar ZBorsaToolbar;
    @BindView(R.id.screenNewsList_searchToolbar)
    SearchToolbar searchToolbar;
    @BindView(R.id.screenNewsList_newsListRecyclerView)
    NewsListRecyclerView newsListRecyclerView;
    @BindView(R.id.screenNewsList_refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.screenNewsList_stateLayout)
    StateLayout stateLayout;

    private NewsFeedListener newsListener = new NewsFeedListener() {
        @Override
        public void onNewsLoaded(RequestResult result) {
            // Whatever the result is, this shows the "no news found" message over the list.
            stateLayout.showMessage().setMessage(getString(R.string.Haber_bulunamadi));
        }

        @Override
        public void onNewsPageLoaded(RequestResult result, NewsLoadMode mode, NewsCache cache) {
            stateLayout.showContent();
            // The whole cached list is passed on each page, together with whether more pages
            // remain.
            newsListRecyclerView.setEntities(cache.getEntities(), cache.hasMore());
            refreshLayout.setRefreshing(false);
        }

        @Override
        public void onNewsTypeLoaded(RequestResult result, NewsLoadMode mode) {
            // A zero DNS time shows a message in place of the list. A read time of 2 together with
            // FAIL_CONNECTION keeps the list visible and shows an alert instead.
            if (result.getDnsTime() == 0) {
                stateLayout.showMessage().setMessage(getString(R.string.Baglantinizda_bir_sorunolustu___));
            } else if (result.getReadTime() == 2 && result.getStatus() == FailureKind.FAIL_CONNECTION) {
                stateLayout.showContent();
                showAlert(getString(R.string.Baglantinizda_bir_sorunolustu___));
            }
        }

        @Override
        public void onChartLoaded(RequestTiming timing, NewsLoadMode mode) {

        }

        @Override
        public void onReady() {

        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh asks the presenter for earlier items with argument 0, and the
            // spinner stops when onNewsPageLoaded runs.
            newsController.loadPrevious(0);
        }
    };

    /**
     * This field is assigned in the constructor after the anonymous listeners above are created,
     * and those listeners read it only when they run.
     */
    private NewsFeedPresenter newsController;

    private NewsListRecyclerView.NewsListCallback recyclerListener = new NewsListRecyclerView.NewsListCallback() {
        @Override
        public void onEntityClick(NewsEntity entity) {
            Bundle bundle = new Bundle();
            // These keys must match what NewsDetailScreen reads, and "EXTRAS_NEWS_ENTITY" is the
            // one it requires.
            bundle.putParcelable("EXTRAS_NEWS_ENTITY", Parcels.wrap(entity));
            bundle.putString("EXTRAS_NEWS_TITLE", newsType.getDesc());
            history().goTo(NewsDetailScreen.class).withExtras(bundle).commit();
        }

        @Override
        public void onLoadMore(boolean hasNext) {
            // When more news exists, a loading row is shown and the presenter refreshes. The page
            // size is set to 15 again, the same value set in the constructor.
            if (hasNext) {
                newsListRecyclerView.showLoading();
                newsController.refresh();
                newsController.getSettings().setCount(15);
            } else {
                showAlertRes(R.string.Daha_fazla_haber_bulunmamaktadir);
            }
            // The pan input mode is set on both paths.
            setAdjustPan();
        }
    };

    private List<NewsType> newsTypes;

    private SymbolSearchTask symbolSearchController;

    private SymbolSearchTask.SearchListener symbolSearchListener = new SymbolSearchTask.SearchListener() {
        @Override
        public void onResults(List<SymbolSearchItem> results, SearchResult task) {
            super.onResults(results, task);
            // Results are shown along with the query they answered, which comes from the task and
            // not from the current text.
            searchToolbar.showResults(task.getQuery(), results);
        }
    };

    private SearchToolbar.SearchToolbarCallback searchToolbarListener = new SearchToolbar.SearchToolbarCallback() {
        @Override
        public void onSearch(final String q, final List<SymbolSearchItem> results) {
            searchToolbar.clearSearch();
            // Only the first result is used, and it is wrapped as a Symbol for the result screen
            // together with the current news type.
            if (results.get(0) != null) {
                setAdjustPan();
                Bundle bundle = new Bundle();
                bundle.putParcelable("BUNDLE_NEWS_TYPE", Parcels.wrap(newsType));
                bundle.putParcelable("BUNDLE_SYMBOL_ARRAY", Parcels.wrap(Symbol.class, results.get(0)));
                history().goTo(NewsSearchResultScreen.class).withExtras(bundle).commit();
            } else {
                showAlertRes(R.string.Aramaniza_uygun_sonuc_bulunamadi_);
            }
        }

        @Override
        public void onTextChanged2(final String query) {
            // Each text change starts a search, and its results come back through
            // symbolSearchListener.
            symbolSearchController.search(query);
        }

        @Override
        public void onFocusGained() {
        }


        @Override
        public void onClear() {
            searchToolbar.clearSearch();
        }
    };

    public NewsListScreen(ScreenProperties screenProperties, Bundle savedInstanceState) {
        super(screenProperties, savedInstanceState);
        setContentView(R.layout.screen_news_list);
        ButterKnife.bind(this);
        setupToolbar(ZBorsaToolbar);
        showBackButton();
        addSettingsMenu();
        newsTypes = new DefaultList<>(NewsType.EMPTY);
        refreshLayout.setOnRefreshListener(refreshListener);
        newsListRecyclerView.setCallback(recyclerListener);
        searchToolbar.setCallback(searchToolbarListener);
        searchToolbar.setHint(R.string.Aramak_istediginiz_sembolu_giriniz);

        newsController = NewsFeedPresenter.createDefault(newsListener);
        newsController.getSettings().setCount(15);
        symbolSearchController = SymbolSearchTask.create(symbolSearchListener);
        // The symbol search is limited to the BIST group and these four share codes.
        symbolSearchController.getSession().addGroup(Group.BIST)
                .addSymbolCode(ShareType.NEW)
                .addSymbolCode(ShareType.OLD)
                .addSymbolCode(ShareType.PRIMARY_NEW)
                .addSymbolCode(ShareType.PRIMARY_OLD);

        // With no saved state, no news type is loaded and the toolbar title stays unset.
        if (savedInstanceState != null) {
            // The type must be stored under "BUNDLE_NEWS".
            NewsType type = Parcels.unwrap(savedInstanceState.getParcelable("BUNDLE_NEWS"));
            ZBorsaToolbar.setTitle(type.getDesc());
            loadNewsType(type);
        }
    }

    /**
     * Requests still running for an earlier type are cancelled before the new type is set and the
     * feed starts with true.
     */
    private void loadNewsType(NewsType type) {
        stateLayout.showProgress();
        this.newsType = type;
        newsController.cancelAll();
        newsController.setNewsType(type);
        newsController.start(true);
    }

    @Override
    public void onScreenResume() {
        super.onScreenResume();
        // Resume starts the feed with false, and onScreenPause cancels everything again.
        newsController.start(false);
    }

    @Override
    public void onScreenPause() {
        super.onScreenPause();
        newsController.cancelAll();
    }
}
