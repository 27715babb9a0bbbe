/*
 * Holds one listener given at construction; null is accepted here but rejected later by the
 * provider.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.marketlist;

public class MarketListModule {
    private MarketListListener listener;

    public MarketListModule(MarketListListener listener) {
        this.listener = listener;
    }

    public MarketListListener getListener() {
        return listener;
    }
}
