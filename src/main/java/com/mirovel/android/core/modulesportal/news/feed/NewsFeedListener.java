/*
 * Callbacks that the feed presenter delivers through post(): fetch start and success, page loads
 * carrying the shared NewsCache, an empty initial result through onNewsLoaded, and onReady when
 * refresh() finds nothing more to fetch.
 */
package com.mirovel.android.core.modulesportal.news.feed;

import com.mirovel.android.core.modulesportal.news.model.NewsCache;
import com.mirovel.android.core.modulesportal.news.model.NewsLoadMode;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

public interface NewsFeedListener {
    
    void onReady();
    
    void onChartLoaded(RequestTiming data, final NewsLoadMode mode);
    
    void onNewsLoaded(RequestResult errorData);
    
    void onNewsTypeLoaded(RequestResult errorData, final NewsLoadMode mode);

    void onNewsPageLoaded(RequestResult errorData, final NewsLoadMode mode, NewsCache serie);
    
}
