/*
 * Drives a stock detail screen for one symbol at a time by combining a detail request with a
 * market depth feed. loadSymbol points both the TradeStockDetailRequest and the
 * SymbolDepthController at a symbol and stops any work in progress, and reset then runs the detail
 * request through the RequestScheduler. The detail callback stores the latest TradeStockDetail,
 * later depth updates patch it with new levels, and both callbacks send view changes through post.
 * Depth is requested from the detail callback only when detailLoaded and depthLoaded are both
 * true.
 */
package com.mirovel.android.core.modulestrade.presenter;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeStockDetail;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.modulesportal.symboldepth.controller.SymbolDepthController;
import com.mirovel.android.core.modulesportal.symboldepth.controller.SymbolDepthListener;
import com.mirovel.android.core.modulesportal.symboldepth.model.DepthSnapshot;
import com.mirovel.android.core.modulestrade.component.TradeStockDetailCallback;
import com.mirovel.android.core.modulestrade.component.TradeStockDetailRequest;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestScheduler;

public class TradeStockPresenter extends AbstractExecutorBase {

    private SymbolRepository configuration;

    private TradeStockDetailRequest tradeDataSource;
    private RequestScheduler streamManager;
    private SymbolDepthController depthPresenter;
    private TradeStockView view;

    private TradeStockDetail stockDetail;

    private boolean detailLoaded = false;
    private boolean depthLoaded = false;


    /**
     * Field initializers for depthListener and detailCallback run before this body, so the
     * listeners registered here are non-null.
     */
    protected TradeStockPresenter(SymbolRepository configuration, TradeStockView view, RequestScheduler streamManager, TradeStockDetailRequest tradeDataSource, SymbolDepthController depthPresenter) {
        this.configuration = configuration;
        this.view = view;
        this.streamManager = streamManager;
        this.tradeDataSource = tradeDataSource;
        this.depthPresenter = depthPresenter;
        this.depthPresenter.setListener(depthListener);
        this.tradeDataSource.setListener(detailCallback);
    }


    public static TradeStockPresenter create(TradeStockView view) {
        return DaggerTradeStatusComponent
                .builder()
                .setCoreComponent(MirovelCore.getModule())
                .setStatusModule(new TradeStockModule(view))
                .build()
                .build();
    }


    /**
     * Refreshes the caller's symbol in place from the repository entry with the same cloud code
     * and drops the old detail so that late depth updates cannot patch it. It then cancels the
     * detail request and stops depth without starting anything, so reset must follow to fetch data
     * for the new symbol.
     */
    public void loadSymbol(Symbol symbol) {
        Symbol realSymbol = configuration.getSymbolByKey(symbol.getCloudCode());

        symbol.updateFromSymbol(realSymbol);

        stockDetail = null;
        tradeDataSource.setSymbol(symbol);
        depthPresenter.setSymbol(symbol);

        streamManager.cancel(tradeDataSource);
        depthPresenter.stop();
    }


    /**
     * Lowers detailLoaded before each new detail run, which keeps the detail callback from
     * starting depth.
     */
    public void reset() {
        detailLoaded = false;
        subscribeTrade();
    }


    private void subscribeTrade() {
        streamManager.execute(tradeDataSource);
    }


    private void startDepth() {
        depthPresenter.requestDepth();
    }


    private SymbolDepthListener depthListener = new SymbolDepthListener() {
        @Override
        public void onRefresh() {

        }


        // Levels are merged only into a detail that has already arrived, but the view update is
        // posted regardless, so updateDetail can receive null right after loadSymbol or before the
        // first detail arrives.
        @Override
        public void onUpdate(FailureKind failureKind, DepthSnapshot depthSnapshot) {

            if (stockDetail != null) {
                stockDetail.updateDepths(depthSnapshot.getLevels());
            }

            post(() -> {
                updateDetailOnView();
            });


            if (!depthLoaded) {
                depthPresenter.stop();
            }
        }


        private void updateDetailOnView() {
            view.updateDetail(stockDetail);
        }

    };


    private TradeStockDetailCallback detailCallback = new TradeStockDetailCallback() {
        @Override
        public void onEmpty() {
            post(view::showEmpty);
        }


        @Override
        public void onDetailLoaded(TradeStockDetail stockDetail) {
            // Stored before posting, so depth updates arriving from now on patch this detail
            // rather than the previous one.
            TradeStockPresenter.this.stockDetail = stockDetail;

            post(() -> {
                showDetailOnView(stockDetail);
            });

            if (detailLoaded && depthLoaded) {
                startDepth();
            }
        }


        private void showDetailOnView(TradeStockDetail stockDetail) {
            view.showDetail(stockDetail);
        }


        @Override
        public void onError(FailureKind failureKind) {
            post(() -> {
                showErrorOnView(failureKind);
            });
        }


        private void showErrorOnView(FailureKind failureKind) {
            view.showError(failureKind);
        }

    };


}
