/*
 * Extracts the entity from a NewsDetailModule for the detail factory. It throws
 * NullPointerException with a fixed message when that entity is null.
 */
package com.mirovel.android.core.modulesportal.news.request;

import static dagger.internal.Preconditions.checkNotNull;

import com.mirovel.android.core.modulesportal.news.model.NewsEntity;

public final class NewsEntityProvider {

    public static NewsEntity provideEntity(NewsDetailModule instance) {
        return checkNotNull(instance.getEntity(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
