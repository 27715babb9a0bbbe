/*
 * Reads the load mode from NewsListParams for the list factory. It throws NullPointerException
 * with a fixed message when the mode is null.
 */
package com.mirovel.android.core.modulesportal.news.request;

import static dagger.internal.Preconditions.checkNotNull;

import com.mirovel.android.core.modulesportal.news.model.NewsLoadMode;

public final class NewsModeProvider {

    public static NewsLoadMode provideMode(NewsListParams instance) {
        return checkNotNull(instance.getMode(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
