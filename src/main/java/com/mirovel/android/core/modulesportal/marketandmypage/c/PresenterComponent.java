/*
 * Exposes the single presenter factory that DaggerPresenterComponent implements.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.c;

public interface PresenterComponent {
    MarketPagePresenter getPresenter();
}
