/*
 * Shows a trade stock list on an order form, choosing between cached data and a network refresh.
 * refresh asks CacheTimestamps whether the list is stale; if it is, the TradeStockListRequest goes
 * to the RequestScheduler, and otherwise the list already held in SymbolRepository is shown.
 * Results come back through a TradeStockListCallback registered in the constructor, and each view
 * update is handed to post from AbstractExecutorBase. attachView must run before refresh, because
 * the cached path and every callback dereference the view.
 */
package com.mirovel.android.core.modulestrade.presenter;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.CacheTimestamps;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.model.TradeStockList;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.modulestrade.component.TradeStockListCallback;
import com.mirovel.android.core.modulestrade.component.TradeStockListRequest;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestScheduler;

public class OrderFormPresenter extends AbstractExecutorBase {

    private TradeStockListRequest dataSource;
    private RequestScheduler streamManager;
    private OrderFormView view;
    private SymbolRepository configuration;
    private CacheTimestamps sessionInfo;

    /**
     * The listener field initializer runs before this constructor body, so the request receives a
     * non-null callback here.
     */
    protected OrderFormPresenter(RequestScheduler streamManager, TradeStockListRequest dataSource, TradeDefinitions tradeStock, SymbolRepository configuration, CacheTimestamps sessionInfo) {
        this.streamManager = streamManager;
        this.sessionInfo = sessionInfo;
        this.dataSource = dataSource;
        this.configuration = configuration;
        this.dataSource.setListener(listener);
    }


    public static OrderFormPresenter create(RequestScheduler streamManager, TradeStockListRequest dataSource, TradeDefinitions tradeStock, SymbolRepository configuration, CacheTimestamps sessionInfo) {
        return new OrderFormPresenter(streamManager, dataSource, tradeStock, configuration, sessionInfo);
    }


    /**
     * Wires the presenter through DaggerTradeAccountComponent, using the global core module and a
     * new ContractDetailModule; the first build yields the component, and the second yields the
     * presenter.
     */
    public static OrderFormPresenter create() {
        return DaggerTradeAccountComponent
                .builder()
                .setCoreComponent(MirovelCore.getModule())
                .setAccountModule(new ContractDetailModule())
                .build()
                .build();
    }


    public void attachView(OrderFormView view) {
        this.view = view;
    }


    public void refresh() {
        if (sessionInfo.isTradeStockListStale()) {
            streamManager.execute(dataSource);
        } else {
            view.showOrderForm(configuration.getTradeStockList());
        }
    }


    private TradeStockListCallback listener = new TradeStockListCallback() {
        @Override
        public void onStockList(TradeStockList stockList) {
            post(() -> {
                showOrderFormOnView(stockList);
            });
        }


        private void showOrderFormOnView(TradeStockList stockList) {
            view.showOrderForm(stockList);
        }


        @Override
        public void onEmpty() {
            post(view::showEmpty);
        }


        // A failed load falls back to the repository's list, so the form still shows any cached
        // data; only an empty result shows the empty state.
        @Override
        public void onError(FailureKind kind, int errorCode, String errorText) {
            post(() -> {
                showDefaultOrderFormOnView();
            });
        }


        private void showDefaultOrderFormOnView() {
            view.showOrderForm(configuration.getTradeStockList());
        }

    };


}
