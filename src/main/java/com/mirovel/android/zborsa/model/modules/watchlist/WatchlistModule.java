/*
 * Carries the WatchlistView for WatchlistComponent, which reads it through WatchlistViewModule.
 */
package com.mirovel.android.zborsa.model.modules.watchlist;

public class WatchlistModule {

    private WatchlistView view;

    public WatchlistModule(WatchlistView view) {
        this.view = view;
    }

    public WatchlistView getView() {
        return view;
    }
}
