/*
 * Holds the inputs for one news feed and creates the objects derived from them.
 */
package com.mirovel.android.core.modulesportal.news.feed;

import com.mirovel.android.core.configuration.model.NewsType;
import com.mirovel.android.core.modulesportal.news.model.NewsCache;
import com.mirovel.android.core.modulesportal.news.model.NewsRequest;
import com.mirovel.android.core.modulesportal.news.request.NewsListRequest;
import com.mirovel.android.core.modulesportal.news.request.NewsListView;

/**
 * The news type and listener come from the caller. Settings are created once in the constructor
 * and passed into every fetcher, so the fetchers and the presenter all read the same NewsRequest.
 */
public class NewsFeedHolder {

    protected NewsType newsType;
    protected NewsFeedListener listener;
    protected NewsRequest settings;

    public NewsFeedHolder(NewsType newsType, NewsFeedListener listener) {
        this.newsType = newsType;
        this.listener = listener;
        this.settings = NewsRequest.create();
    }

    /**
     * Returns a new cache on each call, so each presenter built from this holder starts with its
     * own empty list.
     */
    public NewsCache getNewsList(){
        return NewsCache.create();
    }

    public NewsType getNewsType(){
        return newsType;
    }

    public NewsFeedListener getListener() {
        return listener;
    }

    public NewsRequest getSettings() {
        return settings;
    }

    /**
     * Each fetcher getter builds a new NewsListRequest from the shared settings and the current
     * news type.
     */
    public NewsListView getInitialFetcher() {
        return NewsListRequest.createInit(settings, newsType);
    }

    public NewsListView getRefreshFetcher() {
        return NewsListRequest.createPrevious(settings, newsType);
    }

    public NewsListView getPreviousFetcher() {
        return NewsListRequest.createRefresh(settings, newsType);
    }

}
