/*
 * Creates a WatchlistPresenter; WatchlistComponent implements it and is what its builder returns.
 */
package com.mirovel.android.zborsa.model.modules.watchlist;

public interface WatchlistPresenterProvider {
    WatchlistPresenter createPresenter();
}
