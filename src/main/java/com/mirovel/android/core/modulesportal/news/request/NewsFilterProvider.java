/*
 * Returns the filter held in NewsListParams for the list factory. It fails with
 * NullPointerException and a fixed message when the params hold no filter.
 */
package com.mirovel.android.core.modulesportal.news.request;

import static dagger.internal.Preconditions.checkNotNull;

import com.mirovel.android.core.modulesportal.news.model.NewsRequest;

public final class NewsFilterProvider {

    public static NewsRequest provideFilter(NewsListParams instance) {
        return checkNotNull(instance.getFilter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
