/*
 * Contract for getting a fully injected StockPortfolioRequest from a component.
 */
package com.mirovel.android.core.modulestrade.portfolio2;

public interface StockPortfolioComponent {
    StockPortfolioRequest getRequest();
}
