/*
 * Carries the news type, load mode and filter from NewsListRequest.create into the list factory
 * builder. The factory's providers each read one field and reject null. Values are fixed at
 * construction, and any of them may be null here; the failure surfaces only when the factory's
 * create runs.
 */
package com.mirovel.android.core.modulesportal.news.request;

import com.mirovel.android.core.configuration.model.NewsType;
import com.mirovel.android.core.modulesportal.news.model.NewsLoadMode;
import com.mirovel.android.core.modulesportal.news.model.NewsRequest;

public class NewsListParams {

    private NewsType type;
    private NewsLoadMode mode;
    private NewsRequest filter;

    public NewsListParams(NewsType type, NewsLoadMode mode, NewsRequest filter) {
        this.type = type;
        this.mode = mode;
        this.filter = filter;
    }

    public NewsType getType() {
        return type;
    }

    public NewsLoadMode getMode() {
        return mode;
    }

    public NewsRequest getFilter() {
        return filter;
    }
}
