/*
 * Callbacks the stock portfolio presenter makes, each through post(). They carry loaded data on
 * success, and the data plus error id and info message on an error response. Others carry timing
 * or failed-request details, a stop on rejection, a refresh on exception, and new column lists.
 */
package com.mirovel.android.core.modulestrade.portfolio;

import com.mirovel.android.core.configuration.model.ColumnList;
import com.mirovel.android.core.modulestrade.model.portfolio.StockPortfolio;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

public interface StockPortfolioView {
    void onRefresh();

    void onConfigUpdated(ColumnList columnList);

    void onRequestTiming(RequestTiming requestTiming);

    void onRequestFailed(RequestResult requestResult);

    void onPortfolioLoaded(RequestResult requestResult, StockPortfolio portfolioResult);

    void onPortfolioLoadedWithMeta(RequestResult requestResult, StockPortfolio portfolioResult, String errorId, String infoMessage );

    void onStop();
}
