/*
 * Contract for anything that can produce a ready MarketListPresenter on demand.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.marketlist;

public interface MarketListPresenterProvider {
    MarketListPresenter createPresenter();
}
