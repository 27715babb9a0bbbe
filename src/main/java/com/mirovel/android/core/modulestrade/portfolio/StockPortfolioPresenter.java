/*
 * Drives the stock portfolio screen. refresh() sets a PortfolioItemsRequest on the request object
 * and runs it on the RequestScheduler, and subscribe() submits the column-list loader. Both report
 * back through callbacks registered in the constructor, and each callback passes its work to
 * post() from AbstractExecutorBase before the view is called. The time of the last parsed response
 * is kept so that, with auto-refresh on, requests ask for a refresh only after more than a minute.
 */
package com.mirovel.android.core.modulestrade.portfolio;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.model.ColumnList;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.modulesportal.definitions.InstrumentListLoader;
import com.mirovel.android.core.modulestrade.callback.ErrorAwareTradeCallback;
import com.mirovel.android.core.modulestrade.model.request.TradeResponse;
import com.mirovel.android.core.modulestrade.model.order.request.PortfolioItemsRequest;
import com.mirovel.android.core.modulestrade.model.portfolio.StockPortfolio;
import com.mirovel.android.core.modulestrade.portfolio2.StockPortfolioRequest;
import com.mirovel.android.core.utilities.request.RequestScheduler;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;
import com.mirovel.android.core.utilities.date.DateUtils;

public class StockPortfolioPresenter extends AbstractExecutorBase {
    protected RequestScheduler executor;
    protected AppPreferences configuration;
    protected StockPortfolioView view;
    protected StockPortfolioRequest repository;
    protected InstrumentListLoader connection;
    protected boolean autoRefresh;
    /**
     * Starts at zero and is set only in onResult, for success and error responses alike. Failures
     * that never reach onParsed leave it unchanged.
     */
    protected long lastUpdateTime ;

    /**
     * Registers this presenter's callbacks on the request and the loader, so both must be
     * non-null. The callback fields are already set by their initializers when this body runs.
     */
    protected StockPortfolioPresenter(RequestScheduler executor, AppPreferences configuration, StockPortfolioView view, StockPortfolioRequest repository, InstrumentListLoader connection, boolean autoRefresh) {
        this.executor = executor;
        this.configuration = configuration;
        this.view = view;
        this.repository = repository;
        this.repository.setCallback(repositoryCallback);
        this.connection = connection;
        this.connection.setCallback(connectionCallback);
        this.autoRefresh = autoRefresh;
    }

    public static StockPortfolioPresenter create(StockPortfolioView view, boolean autoRefresh) {
        return PortfolioComponentImpl.builder()
                .setAppComponent(MirovelCore.getModule())
                .setPortfolio(new StockPortfolioModule(view, autoRefresh))
                .build().build();
    }

    public void refresh(boolean forceOpen) {
        // Sets a new request model on each call, carrying forceOpen and the one-minute flag; the
        // same request object is then run again.
        repository.setModel(PortfolioItemsRequest.create(forceOpen, shouldRefresh()));
        executor.execute(repository);
    }

    public void subscribe() {
        executor.submit(connection);
    }

    /**
     * Example: with auto-refresh on and 61000 ms since the last parsed response, 61000 > 60000
     * gives true. At exactly 60000 ms it gives false. With auto-refresh off it is always false.
     */
    private boolean shouldRefresh() {
        return autoRefresh && DateUtils.currentMillis() - lastUpdateTime > 60 * 1000 ;
    }

    /**
     * Writes the chosen value at index into the saved column map. saveSelectedColumnMap runs after
     * each putColumn, so every single change is saved on its own.
     */
    public void sendPortfolioEvent(int index, String value) {
        configuration.getSelectedColumnMap().getScreen("STOCK_PORTFOLIO").putColumn(index, value);
        configuration.saveSelectedColumnMap();
    }

    protected void onResult(RequestResult requestResult, TradeResponse<StockPortfolio> response) {
        // The time is stamped before the success check, so an error response also restarts the
        // one-minute window.
        lastUpdateTime = DateUtils.currentMillis();
        if (response.isSuccess()) {
            // deliverResult and deliverError take a raw TradeResponse, so they cast the data back
            // to StockPortfolio.
            post(() -> deliverResult(requestResult, response));
        } else {
            post(() -> deliverError(requestResult, response));
        }
    }

    private void deliverResult(RequestResult requestResult, TradeResponse response) {
        view.onPortfolioLoaded(requestResult, (StockPortfolio) response.getData());
    }

    private void deliverError(RequestResult requestResult, TradeResponse response) {
        view.onPortfolioLoadedWithMeta(requestResult, (StockPortfolio) response.getData(), response.getErrorId(), response.getInfoMessage());
    }

    /**
     * Maps each request outcome to one view method, always through post(). Parsed responses go
     * through onResult, onFailure reports timing, onResponse reports a failed request and
     * onRejected stops.
     */
    private ErrorAwareTradeCallback<StockPortfolio> repositoryCallback = new ErrorAwareTradeCallback<StockPortfolio>() {

        @Override
        public void onParsed(RequestResult requestResult, TradeResponse<StockPortfolio> response) {
            onResult(requestResult, response);
        }

        @Override
        public void onFailure(RequestTiming requestTiming) {
            post(() -> deliverTiming(requestTiming));
        }

        private void deliverTiming(RequestTiming requestTiming) {
            view.onRequestTiming(requestTiming);
        }

        @Override
        public void onResponse(RequestResult requestResult) {
            post(() -> deliverFailure(requestResult));
        }

        private void deliverFailure(RequestResult requestResult) {
            view.onRequestFailed(requestResult);
        }

        @Override
        public void onRejected() {
            post(() -> deliverStop());
        }

        private void deliverStop() {
            view.onStop();
        }

        @Override
        public void onException() {
            // An exception during the request ends in the view's onRefresh rather than in a
            // failure callback.
            post(view::onRefresh);
        }
    };

    /**
     * Passes each loaded column list to the view through post().
     */
    private InstrumentListLoader.ResultCallback connectionCallback = new InstrumentListLoader.ResultCallback() {
        @Override
        public void onLoaded(ColumnList columnList) {
            post(() -> deliverConfig(columnList));
        }

        private void deliverConfig(ColumnList columnList) {
            view.onConfigUpdated(columnList);
        }
    };
}
