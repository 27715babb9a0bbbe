/*
 * Reads the news type from NewsListParams for the list factory. It throws NullPointerException
 * with a fixed message when the type is null.
 */
package com.mirovel.android.core.modulesportal.news.request;

import static dagger.internal.Preconditions.checkNotNull;

import com.mirovel.android.core.configuration.model.NewsType;

public final class NewsTypeProvider {

    public static NewsType provideType(NewsListParams instance) {
        return checkNotNull(instance.getType(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
