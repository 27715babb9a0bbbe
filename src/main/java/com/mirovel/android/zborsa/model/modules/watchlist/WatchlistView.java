/*
 * Called by WatchlistPresenter once start has refreshed the symbol list.
 */
package com.mirovel.android.zborsa.model.modules.watchlist;

public interface WatchlistView {

    void onDataLoaded();
}
