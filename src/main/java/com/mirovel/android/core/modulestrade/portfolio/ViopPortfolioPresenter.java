/*
 * Drives the Viop portfolio screen. refresh() sets a ViopPortfolioItemsRequest built from the
 * given refresh rate on the request object and runs it on the RequestScheduler. subscribe()
 * submits the column-list loader. Results come back through two callbacks registered in the
 * constructor, and every view call is made inside post() from AbstractExecutorBase. No last-update
 * time or auto-refresh check is kept here; the caller supplies the refresh rate instead.
 */
package com.mirovel.android.core.modulestrade.portfolio;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.model.ColumnList;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.modulesportal.definitions.InstrumentListLoader;
import com.mirovel.android.core.modulestrade.callback.ErrorAwareTradeCallback;
import com.mirovel.android.core.modulestrade.model.request.TradeResponse;
import com.mirovel.android.core.modulestrade.model.order.request.ViopPortfolioItemsRequest;
import com.mirovel.android.core.modulestrade.model.portfolio.ViopPortfolio;
import com.mirovel.android.core.modulestrade.portfolio2.ViopPortfolioRequest;
import com.mirovel.android.core.utilities.request.RequestScheduler;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

public class ViopPortfolioPresenter extends AbstractExecutorBase {
    protected RequestScheduler executor;
    protected ViopPortfolioView view;
    protected ViopPortfolioRequest repository;
    protected InstrumentListLoader connection;
    protected AppPreferences configuration;

    /**
     * The callback fields are set by their initializers before this body runs, so both
     * registrations receive non-null callbacks.
     */
    public ViopPortfolioPresenter(RequestScheduler executor, ViopPortfolioView view, ViopPortfolioRequest repository, InstrumentListLoader connection, AppPreferences configuration) {
        this.executor = executor;
        this.view = view;
        this.repository = repository;
        this.repository.setCallback(portfolioCallback);
        this.connection = connection;
        this.connection.setCallback(connectionCallback);
        this.configuration = configuration;
    }

    public static ViopPortfolioPresenter create(ViopPortfolioView view) {
        return ViopPortfolioComponentImpl.builder()
                .setAppComponent(MirovelCore.getModule())
                .setViopPortfolio(new ViopPortfolioModule(view))
                .build()
                .build();
    }

    public void refresh(String refreshRate) {
        // A new request model replaces the previous one on each call, and the same request object
        // is run again.
        repository.setModel(ViopPortfolioItemsRequest.create(refreshRate));
        executor.execute(repository);
    }

    public void subscribe() {
        // The loader is submitted rather than executed, as in the stock presenter.
        executor.submit(connection);
    }

    protected void onResult(RequestResult requestResult, TradeResponse<ViopPortfolio> response) {
        // The success check runs inside the posted task. An error response still hands its data to
        // the view together with the error id and info message.
        post(() -> {
            if (response.isSuccess()) {
                view.onPortfolioLoaded(requestResult, response.getData());
            } else {
                view.onPortfolioLoadedWithMeta(requestResult, response.getData(), response.getErrorId(), response.getInfoMessage());
            }
        });
    }

    /**
     * Each outcome reaches one view method through post(). Parsed responses go through onResult,
     * onFailure becomes timing, onResponse becomes a failed request, onRejected becomes onStop and
     * onException becomes onRefresh.
     */
    private ErrorAwareTradeCallback<ViopPortfolio> portfolioCallback = new ErrorAwareTradeCallback<ViopPortfolio>() {
        @Override
        public void onParsed(RequestResult requestResult, TradeResponse<ViopPortfolio> response) {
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
            post(view::onStop);
        }

        @Override
        public void onException() {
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
