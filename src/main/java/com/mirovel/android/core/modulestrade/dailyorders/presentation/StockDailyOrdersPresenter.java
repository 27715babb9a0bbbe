/*
 * Drives the stock daily orders screen: reset() sends the order request, and the request's
 * callback sorts the returned orders into per-screen lists and hands them to the view. Each
 * order's status code is matched against each screen's status codes, with "*" as a catch-all, and
 * the orders go into a lazily created map keyed by screen id. Every view call is wrapped in post()
 * from the executor base. Instrument column lists are loaded on demand per screen key through the
 * loader map. The callback field is assigned before the constructor body runs, so the constructor
 * can attach it to the request.
 */
package com.mirovel.android.core.modulestrade.dailyorders.presentation;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.model.ColumnList;
import com.mirovel.android.core.configuration.trademodel.TradeScreenDefinition;
import com.mirovel.android.core.configuration.trademodel.TradeScreenDefinitionList;
import com.mirovel.android.core.modulesportal.definitions.InstrumentListLoader;
import com.mirovel.android.core.modulestrade.callback.ErrorAwareTradeCallback;
import com.mirovel.android.core.modulestrade.dailyorder.request.StockDailyOrderRequest;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrderList;
import com.mirovel.android.core.modulestrade.model.request.TradeResponse;
import com.mirovel.android.core.modulestrade.model.order.request.DailyOrdersRequest;
import com.mirovel.android.core.utilities.index.IndexedList;
import com.mirovel.android.core.utilities.request.RequestScheduler;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockDailyOrdersPresenter extends AbstractExecutorBase {
    private RequestScheduler dispatcher;
    private StockDailyOrdersView view;
    /**
     * Maps each screen id to the orders shown on that screen. orders() creates it on first use and
     * reset() empties it; one order can appear in several lists.
     */
    private Map<String, List<StockDailyOrder>> orderMap;
    private StockDailyOrderRequest request;
    /**
     * Screens of the selected trader, looked up by id through getByIndex.
     */
    private IndexedList<TradeScreenDefinition> tradeList;
    /**
     * Keys are trader screen ids, as the module builds them.
     */
    private Map<String, InstrumentListLoader> instrumentLoaders;
    private DailyOrdersRequest status;
    private AppPreferences preferences;

    protected StockDailyOrdersPresenter(RequestScheduler dispatcher,
                                        StockDailyOrderRequest request,
                                 StockDailyOrdersView view,
                                 AppPreferences preferences,
                                 TradeScreenDefinitionList tradeScreens,
                                 Map<String, InstrumentListLoader> instrumentLoaders, DailyOrdersRequest status) {
        this.dispatcher = dispatcher;
        this.request = request;
        // The callback field is already initialised at this point, because field initialisers run
        // before the constructor body.
        this.request.setCallback(callback);
        this.view = view;
        this.preferences = preferences;
        this.tradeList = tradeScreens.getScreens();
        this.instrumentLoaders = instrumentLoaders;
        this.status = status;
    }

    /**
     * Wires a presenter through the component using the shared core module; market is passed to
     * the module, which stores it.
     */
    public static StockDailyOrdersPresenter create(StockDailyOrdersView view, int market) {
        return DaggerStockDailyOrdersComponent.builder()
                .setCoreComponent(MirovelCore.getModule())
                .setModule(new StockDailyOrdersModule(view, market))
                .build()
                .presenter();
    }

    public DailyOrdersRequest getStatus() {
        return status;
    }

    /**
     * Clears the grouped orders before requesting again, because addOrders only appends and would
     * otherwise stack the new response on the old one. The same status model object is reused
     * every time.
     */
    public void reset() {
        orders().clear();
        request.setModel(getStatus());
        dispatcher.execute(request);
    }

    /**
     * Does nothing for an unknown key. The loader's callback is replaced on every call and keeps
     * the key as the symbol, so the view learns which screen's columns arrived.
     */
    public void loadInstrumentList(String key) {
        InstrumentListLoader loader = instrumentLoaders.get(key);
        if (loader != null) {
            loader.setCallback(new OrderUpdateCallback(key) {
                private void updateView(ColumnList columns, String symbol) {
                    StockDailyOrdersPresenter.this.view.notifyOrders(columns, symbol);
                }

                @Override
                public void notifyOrders(final ColumnList columns, final String symbol) {
                    // Routes the view update through post(), like every other view call in this
                    // presenter.
                    post(() -> updateView(columns, symbol));
                }
            });

            dispatcher.submit(loader);
        }
    }

    public TradeScreenDefinition getTradeModel(String id) {
        return tradeList.getByIndex(id);
    }

    public IndexedList<TradeScreenDefinition> getTradeList() {
        return tradeList;
    }

    /**
     * Synchronized so that concurrent first calls all get the same lazily created map; callers
     * then use the map outside that lock.
     */
    private synchronized Map<String, List<StockDailyOrder>> orders() {
        if (orderMap == null) {
            orderMap = new HashMap<>();
        }

        return orderMap;
    }

    /**
     * Assigned during field initialisation, before the constructor body reads it.
     */
    private ErrorAwareTradeCallback<StockDailyOrderList> callback = new ErrorAwareTradeCallback<StockDailyOrderList>() {
        private void showEmptyView() {
            view.showEmpty();
        }

        @Override
        public void onException() {
            // Any exception during the request ends in the empty view.
            post(this::showEmptyView);
        }

        private void showTiming(RequestTiming timing) {
            view.showTiming(timing);
        }

        @Override
        public void onFailure(final RequestTiming timing) {
            post(() -> showTiming(timing));
        }

        @Override
        public void onParsed(final RequestResult result, TradeResponse<StockDailyOrderList> response) {
            // getData() is read before the success check, so a failed response must still carry a
            // data object.
            List<StockDailyOrder> orderList = response.getData().getOrders();
            // Grouping happens regardless of success; a failed response also forwards its error id
            // and info message. Grouping runs inside post(), on the same thread as the view update.
            if(response.isSuccess()){
                post(() -> {
                    addOrders(orderList);
                    showOrders(result);
                });
            }else{
                post(() -> {
                    addOrders(orderList);
                    showOrdersWithMessage(result, response);
                });
            }
        }

        private void addOrders(List<StockDailyOrder> orderList) {
            // Each order goes to every screen listing its status code; "*" matches any code.
            for (int i = 0; i < orderList.size(); i++) {
                for (int j = 0; j < tradeList.size(); j++) {
                    TradeScreenDefinition screen = tradeList.getAt(j);
                    // Every screen gets an empty list while the first order is processed, even
                    // when nothing matches, so the view sees every screen id; an empty order list
                    // creates no keys.
                    if (orders().get(screen.getId()) == null) {
                        orders().put(screen.getId(), new ArrayList<>());
                    }
                    // Example: screen A lists codes 1 and 2 and screen B lists "*"; an order with
                    // code 2 joins both lists, while an order with code 5 joins only B.
                    if (screen.getStatusCodes().contains(orderList.get(i).getStatusCode()) || screen.getStatusCodes().contains("*")) {
                        orders().get(screen.getId()).add(orderList.get(i));
                    }
                }
            }
        }

        private void showOrders(RequestResult result) {
            // The view receives the live map, which later grouping and reset() modify.
            view.showOrders(result, orders());
        }

        private void showOrdersWithMessage(RequestResult result, TradeResponse response) {
            view.showOrdersWithMessage(result, orders(), response.getErrorId(), response.getInfoMessage());
        }

        private void showResponse(RequestResult result) {
            view.showResponse(result);
        }

        @Override
        public void onResponse(final RequestResult result) {
            post(() -> showResponse(result));
        }

        private void hideView() {
            view.hide();
        }

        @Override
        public void onRejected() {
            // A rejected request hides the view.
            post(this::hideView);
        }
    };
}
