/*
 * Constructs a bare NewsListRequest from mode, filter and type with no dependencies set;
 * NewsListRequestFactory.create injects them right afterwards.
 */
package com.mirovel.android.core.modulesportal.news.request;

import com.mirovel.android.core.configuration.model.NewsType;
import com.mirovel.android.core.modulesportal.news.model.NewsLoadMode;
import com.mirovel.android.core.modulesportal.news.model.NewsRequest;

public final class NewsListRequests {

    public static NewsListRequest create(NewsLoadMode mode, NewsRequest filter,
            NewsType type) {
        return new NewsListRequest(mode, filter, type);
    }

}
