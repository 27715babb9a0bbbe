/*
 * Contract for an object that assembles a ready StockPortfolioPresenter.
 */
package com.mirovel.android.core.modulestrade.portfolio;

public interface PortfolioComponent {
    StockPortfolioPresenter build();
}
