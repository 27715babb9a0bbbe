/*
 * Drives one news feed. Three fetchers, for the initial, previous and refresh pages, run on a
 * RequestScheduler and all report to the same callback, which routes each result by NewsLoadMode
 * into the shared NewsCache. Every listener notification goes through post(). After an initial or
 * refresh load, while auto-refresh is on, a delayed previous fetch is scheduled. Paging dates are
 * taken from the cache after each merge, so the cache must be updated before the fetchers are
 * re-paged.
 */
package com.mirovel.android.core.modulesportal.news.feed;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.model.NewsType;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.news.model.NewsCache;
import com.mirovel.android.core.modulesportal.news.model.NewsEntity;
import com.mirovel.android.core.modulesportal.news.model.NewsLoadMode;
import com.mirovel.android.core.modulesportal.news.model.NewsRequest;
import com.mirovel.android.core.modulesportal.news.request.NewsListCallback;
import com.mirovel.android.core.modulesportal.news.request.NewsListView;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.request.RequestScheduler;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.List;

public class NewsFeedPresenter extends AbstractExecutorBase {

    /**
     * Field initializers run before the constructor body, so this callback already exists when the
     * constructor hands it to the fetchers. It reads the outer listener each time it fires.
     */
    private NewsListCallback chartListener = new NewsListCallback() {
        @Override
        public void onStart(final RequestTiming time, final NewsLoadMode mode) {
            post(() -> notifyChartLoaded(time, mode));
        }

        private void notifyChartLoaded(RequestTiming time, NewsLoadMode mode) {
            listener.onChartLoaded(time, mode);
        }

        @Override
        public void onSuccess(final RequestResult errorData, final NewsLoadMode mode) {
            post(() -> notifyNewsTypeLoaded(errorData, mode));
        }

        private void notifyNewsTypeLoaded(RequestResult errorData, NewsLoadMode mode) {
            listener.onNewsTypeLoaded(errorData, mode);
        }

        @Override
        public void onItemsLoaded(final RequestResult result, final NewsLoadMode mode,
                                  final List<NewsEntity> items) {
            LogFacade.logInfo("NewsListHelper", (Object) (mode + ": onMultiChartComplete"));
            // Modes other than INIT, PREVIOUS and REFRESH are logged and then ignored.
            if (mode.equals(NewsLoadMode.INIT)) {
                onInitialLoaded(result, items);
            } else if (mode.equals(NewsLoadMode.PREVIOUS)) {
                onPreviousLoaded(result, items);
            } else if (mode.equals(NewsLoadMode.REFRESH)) {
                onRefreshLoaded(result, items);
            }
        }

    };

    private NewsType newsType;
    private RequestScheduler executor;
    private NewsFeedListener listener;

    private NewsCache newsList;
    private NewsRequest settings;

    private NewsListView initialFetcher;
    private NewsListView previousFetcher;
    private NewsListView refreshFetcher;

    protected NewsFeedPresenter(NewsType newsType, RequestScheduler executor, NewsFeedListener listener,
                                NewsRequest settings, NewsCache newsList, NewsListView initialFetcher, NewsListView previousFetcher,
                                NewsListView refreshFetcher) {
        this.newsType = newsType;
        this.executor = executor;
        this.listener = listener;
        this.settings = settings;
        this.initialFetcher = initialFetcher;
        this.previousFetcher = previousFetcher;
        this.refreshFetcher = refreshFetcher;
        this.newsList = newsList;
        this.initialFetcher.setCallback(chartListener);
        this.refreshFetcher.setCallback(chartListener);
        this.previousFetcher.setCallback(chartListener);
    }

    public static NewsFeedPresenter create(final NewsType newsType, final NewsFeedListener listener) {
        return NewsFeedComponent.builder()
                .setContext(MirovelCore.getModule())
                .setHolder(new NewsFeedHolder(newsType, listener))
                .build()
                .createPresenter();
    }

    public static NewsFeedPresenter createDefault(NewsFeedListener listener) {
        return NewsFeedComponent.builder()
                .setContext(MirovelCore.getModule())
                .setHolder(new NewsFeedHolder(NewsType.EMPTY, listener))
                .build()
                .createPresenter();
    }

    public NewsRequest getSettings() {
        return settings;
    }

    /**
     * Clears the cache and points all three fetchers at the new type. It does not cancel running
     * fetches and does not start a new one, so load() or start() must follow.
     */
    public void setNewsType(final NewsType newsType) {
        this.newsType = newsType;
        this.newsList.clear();
        this.initialFetcher.setType(newsType);
        this.previousFetcher.setType(newsType);
        this.refreshFetcher.setType(newsType);
    }

    /**
     * Method request new list from start
     */
    public void load() {
        // Presenters made with NewsType.EMPTY, such as those from createDefault, do nothing until
        // a real type is set.
        if (NewsType.isEmpty(newsType))
            return;
        //request initial list
        newsList.clear();
        executor.execute(initialFetcher);
    }

    /**
     * Method cancels and re-schedules the previous fetcher after the given delay
     */
    public void loadPrevious(final int delaySeconds) {
        if (NewsType.isEmpty(newsType))
            return;
        // Cancelling first removes any pending run of this fetcher before it is scheduled again
        // after delaySeconds.
        executor.cancel(previousFetcher);
        executor.executeDelayed(previousFetcher, delaySeconds);
    }

    /**
     * Method requests the refresh fetcher if the list has more items, otherwise notifies the listener
     */
    public void refresh() {
        if (NewsType.isEmpty(newsType))
            return;
        if (newsList.hasMore()) {
            executor.cancel(refreshFetcher);
            executor.execute(refreshFetcher);
        } else {
            post(listener::onReady);
        }
    }

    /**
     * Method manage to refresh data
     *
     * @param fromScratch to clear all list
     */
    public void start(final boolean fromScratch) {
        if (NewsType.isEmpty(newsType))
            return;

        if (fromScratch)
            newsList.clear();
        // Turning auto-refresh on here makes the load handlers keep scheduling previous fetches
        // after each initial or refresh result.
        settings.setAutoRefresh(true);
        //schedule a delayed fetch while the cached list is recent
        if (isRefreshNeeded()) {
            loadPrevious((int) delayForRefresh());
        } else {
            //load from start
            load();
        }
    }

    /**
     * Together the three cancel methods cover the initial, previous and refresh fetchers, one
     * each.
     */
    public void cancelAll() {
        cancelInitial();
        cancelRefresh();
        cancelPrevious();
    }


    public void cancelInitial() {
        executor.cancel(initialFetcher);
    }


    public void cancelRefresh() {
        executor.cancel(previousFetcher);
    }


    public void cancelPrevious() {
        executor.cancel(refreshFetcher);
    }

    /**
     * Checks whether the cached list has entities and was updated recently
     *
     * @return true if a delayed fetch is enough
     */
    private boolean isRefreshNeeded() {
        final long _difference = DateUtils.differenceInSeconds(newsList.getLastUpdateTime(), System.currentTimeMillis());
        // An empty cache always gives false, whatever its update time, so start() falls back to a
        // full load.
        return newsList.getEntityCount() > 0 && _difference < settings.getCacheTtlSeconds();
    }

    /**
     * Find required delay time for refresh
     *
     * @return delayed seconds
     */
    private long delayForRefresh() {
        final long difference = DateUtils.differenceInSeconds(newsList.getLastUpdateTime(), System.currentTimeMillis());
        // Delay is pageSize minus the seconds since the last update, clamped to the range 5 to 30.
        // For example, 60 - 45 = 15 stays 15; 20 - 18 = 2 becomes 5; 120 - 10 = 110 becomes 30.
        long delaySeconds = settings.getPageSize() - difference;

        if (delaySeconds < 5) {
            delaySeconds = 5;
        }

        // limit delay to 30 seconds
        if (delaySeconds > 30) {
            delaySeconds = 30;
        }

        return delaySeconds;
    }

    protected void onInitialLoaded(final RequestResult errorData, final List<NewsEntity> rows) {
        // An empty initial result notifies through onNewsLoaded and returns early, so paging is
        // not set and no delayed fetch is scheduled.
        if (rows.isEmpty()) {
            post(() -> notifyEmpty(errorData));
            return;
        }
        // The page is merged first because getFirstDate and getLastDate, used just below, read
        // from the cache.
        newsList.addNewerPage(rows, settings.getCount(), settings.getPollIntervalMillis());
        previousFetcher.initPaging(newsList.getFirstDate());
        refreshFetcher.refreshPaging(newsList.getLastDate());
        post(() -> requestInitial(errorData));
        if (settings.isAutoRefresh()) {
            loadPrevious(settings.getPageSize());
        }
    }

    private void notifyEmpty(RequestResult errorData) {
        listener.onNewsLoaded(errorData);
    }

    private void requestInitial(RequestResult errorData) {
        listener.onNewsPageLoaded(errorData, NewsLoadMode.INIT, newsList);
    }

    protected void onRefreshLoaded(final RequestResult errorData, final List<NewsEntity> rows) {
        // Refresh results are added with the cache flag from settings, and then only the previous
        // fetcher's paging is moved.
        newsList.addEntities(rows, settings.isCacheEnabled());
        previousFetcher.initPaging(newsList.getFirstDate());
        post(() -> requestRefresh(errorData));
        if (settings.isAutoRefresh()) {
            loadPrevious(settings.getPageSize());
        }
    }

    private void requestRefresh(RequestResult errorData) {
        listener.onNewsPageLoaded(errorData, NewsLoadMode.REFRESH, newsList);
    }

    protected void onPreviousLoaded(final RequestResult errorData, final List<NewsEntity> rows) {
        // Unlike the initial and refresh handlers, this one schedules no further fetch.
        newsList.addOlderPage(rows, settings.getCount(), settings.getPollIntervalMillis());
        refreshFetcher.refreshPaging(newsList.getLastDate());
        post(() -> requestPrevious(errorData));
    }

    private void requestPrevious(RequestResult errorData) {
        listener.onNewsPageLoaded(errorData, NewsLoadMode.PREVIOUS, newsList);
    }
}
