/*
 * Gets the view held by the watchlist module and throws a NullPointerException with this message
 * if it is null.
 */
package com.mirovel.android.zborsa.model.modules.watchlist;

import dagger.internal.Preconditions;

public final class WatchlistViewModule {
    public static WatchlistView provideView(WatchlistModule module) {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
