/*
 * Shows news search results for one symbol. The constructor inflates and binds the views, reads
 * the news type and symbol from the extras, and starts a presenter whose listener callbacks decide
 * what the state layout shows. Loaded pages go to the news list view. Its callback either opens a
 * detail screen when a row is tapped, or asks the presenter for more when the trailing row is
 * tapped. Pull to refresh asks the presenter for earlier items. newsLoader is assigned only on the
 * path where both extras are present.
 */
package com.mirovel.android.zborsa.view.modules.news;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.configuration.model.NewsType;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.news.feed.NewsFeedListener;
import com.mirovel.android.core.modulesportal.news.feed.NewsFeedPresenter;
import com.mirovel.android.core.modulesportal.news.model.NewsCache;
import com.mirovel.android.core.modulesportal.news.model.NewsEntity;
import com.mirovel.android.core.modulesportal.news.model.NewsLoadMode;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;
import com.mirovel.android.zborsa.view.modules.news.newsrecyclerview.NewsListRecyclerView;

import cv.StateLayout;

import org.parceler.Parcels;

public class NewsSearchResultScreen extends BaseScreenView {

    /**
     * Read from the extras; its description becomes the title passed to the detail screen.
     */
    private NewsType newsType;
    private NewsFeedPresenter newsLoader;

    @BindView(R.id.screenNewsSearchResult_stateLayout)
    StateLayout stateLayout;

    @BindView(R.id.screenNewsSearchResult_mirovelToolbar)
    ZBorsaToolbar ZBorsaToolbar;

    @BindView(R.id.screenNewsSearchResult_newsListRecyclerView)
    NewsListRecyclerView newsListRecyclerView;

    @BindView(R.id.screenNewsSearchResult_refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * A row tap wraps the entity with Parceler and opens NewsDetailScreen. A tap on the trailing
     * row shows the list's spinner and asks the presenter to refresh when the last page reported
     * more, and otherwise only shows the "no more news" alert.
     */
    private NewsListRecyclerView.NewsListCallback newsListCallback = new NewsListRecyclerView.NewsListCallback() {
        @Override
        public void onEntityClick(NewsEntity entity) {
            Bundle extras = new Bundle();
            extras.putParcelable("EXTRAS_NEWS_ENTITY", Parcels.wrap(entity));
            extras.putString("EXTRAS_NEWS_TITLE", newsType.getDesc());
            history().goTo(NewsDetailScreen.class)
                    .withExtras(extras)
                    .commit();
        }

        @Override
        public void onLoadMore(boolean hasMore) {
            if (hasMore) {
                newsListRecyclerView.showLoading();
                newsLoader.refresh();
            } else {
                showAlertRes(R.string.Daha_fazla_haber_bulunmamaktadir);
            }
        }
    };

    /**
     * Presenter callbacks; each logs under this screen's tag, and only some of them change the UI.
     */
    private NewsFeedListener newsLoadListener = new NewsFeedListener() {
        @Override
        public void onChartLoaded(RequestTiming timing, NewsLoadMode loadMode) {
            LogFacade.logError("NewsSearchResultScreen", "onStart");
        }

        @Override
        public void onNewsLoaded(RequestResult result) {
            // Whatever the result holds, this switches to the message state with the no-results
            // text and also shows a short toast.
            LogFacade.logError("NewsSearchResultScreen", "onNewsListEmpty");
            stateLayout.showMessage()
                    .setMessage(getContext().getString(R.string.Aramaniza_uygun_sonuc_bulunamadi_));
            Toast.makeText(getContext(), R.string.Haber_bulunamadi, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNewsPageLoaded(RequestResult result, NewsLoadMode loadMode, NewsCache newsCache) {
            LogFacade.logError("NewsSearchResultScreen", "onNewsListComplete");
            LogFacade.logError("NewsSearchResultScreen", "size: " + newsCache.getEntities().size());
            // The pull-to-refresh spinner is stopped first, so it clears whether or not any
            // entities came back.
            refreshLayout.setRefreshing(false);
            // A non-empty cache shows the content and hands the whole cached list plus its
            // has-more flag to the list, which rebuilds every row. An empty cache shows the
            // no-results message instead.
            if (newsCache.getEntities().size() > 0) {
                stateLayout.showContent();
                newsListRecyclerView.setEntities(newsCache.getEntities(), newsCache.hasMore());
            } else if (newsCache.getEntities().size() == 0) {
                stateLayout.showMessage()
                        .setMessage(getContext().getString(R.string.Aramaniza_uygun_sonuc_bulunamadi_));
            }

        }

        @Override
        public void onReady() {
            LogFacade.logError("NewsSearchResultScreen", "onNoMoreItems");
        }

        @Override
        public void onNewsTypeLoaded(RequestResult result, NewsLoadMode loadMode) {
            LogFacade.logError("NewsSearchResultScreen", "onError");
            // A zero DNS time replaces the screen with the connection message. A read time of 2
            // together with a connection-failure status keeps the list visible and shows the same
            // text as an alert. Any other result leaves the screen as it is.
            if (result.getDnsTime() == 0) {
                stateLayout.showMessage()
                        .setMessage(getString(R.string.Baglantinizda_bir_sorunolustu___));
            } else if (result.getReadTime() == 2 && result.getStatus() == FailureKind.FAIL_CONNECTION) {
                stateLayout.showContent();
                showAlert(getString(R.string.Baglantinizda_bir_sorunolustu___));
            }
        }
    };

    /**
     * Pull to refresh asks the presenter for earlier items with argument 0; the spinner is stopped
     * again in onNewsPageLoaded.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            newsLoader.loadPrevious(0);
        }
    };

    public NewsSearchResultScreen(ScreenProperties screenProperties, Bundle extras) {
        super(screenProperties, extras);

        // The views must be bound before the toolbar, list and state layout fields below are used.
        setContentAndBind(R.layout.screen_news_search_result);
        ButterKnife.bind(this);
        setupToolbar(ZBorsaToolbar);
        showBackButton();
        addSettingsMenu();
        ZBorsaToolbar.setTitle(getContext().getString(R.string.Arama_Sonuclari));
        // The callback is set before loading starts, so rows built from the first page already
        // route taps here.
        newsListRecyclerView.setCallback(newsListCallback);
        // Starts empty; with null extras the screen stays this way and no presenter is made.
        stateLayout.showEmpty();

        if (extras != null) {

            newsType = Parcels.unwrap(extras.getParcelable("BUNDLE_NEWS_TYPE"));
            Parcelable symbolParcelable = extras.getParcelable("BUNDLE_SYMBOL_ARRAY");
            refreshLayout.setOnRefreshListener(refreshListener);
            // Both extras are needed. If either is missing, the no-results message shows and no
            // presenter is created.
            if (newsType != null && symbolParcelable != null) {
                Symbol symbol = Parcels.unwrap(symbolParcelable);
                // The progress state remains until one of the presenter callbacks replaces it.
                stateLayout.showProgress();
                newsLoader = NewsFeedPresenter.create(newsType, newsLoadListener);
                newsLoader.getSettings()
                        .setSymbol(symbol)
                        .setAutoRefresh(false);
                newsLoader.start(true);
            } else {
                stateLayout.showMessage()
                        .setMessage(getString(R.string.Aramaniza_uygun_sonuc_bulunamadi_));
            }

        }
    }


}
