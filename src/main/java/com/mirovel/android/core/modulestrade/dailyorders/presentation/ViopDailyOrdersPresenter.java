/*
 * Drives the VIOP daily orders screen in the same way as the stock presenter. reset() sends the
 * request, and the callback sorts a successful response's orders into per-screen lists keyed by
 * screen id, then passes them to the view through post(). A failed response is shown with its
 * error id and info message against the current map, without adding its orders. Grouping, display,
 * the scheduler, the screen list and the map accessor are protected, so a subclass can reuse them.
 * The callback field is initialised before the constructor attaches it to the request.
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
import com.mirovel.android.core.modulestrade.dailyorder.request.ViopDailyOrdersRequest;
import com.mirovel.android.core.modulestrade.model.request.TradeResponse;
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrder;
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrderList;
import com.mirovel.android.core.utilities.index.IndexedList;
import com.mirovel.android.core.utilities.request.RequestScheduler;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViopDailyOrdersPresenter extends AbstractExecutorBase {
    protected RequestScheduler dispatcher;
    private ViopDailyOrdersView view;
    /**
     * Maps each screen id to its matching orders; orders() creates it lazily and reset() clears
     * it.
     */
    private Map<String, List<ViopDailyOrder>> orderMap;
    protected IndexedList<TradeScreenDefinition> tradeList;
    private ViopDailyOrdersRequest request;
    private Map<String, InstrumentListLoader> instrumentLoaders;
    /**
     * Status model, fully qualified because the imported ViopDailyOrdersRequest names the order
     * request.
     */
    private com.mirovel.android.core.modulestrade.model.order.request.ViopDailyOrdersRequest status;
    private AppPreferences preferences;

    protected ViopDailyOrdersPresenter(RequestScheduler dispatcher,
                                       ViopDailyOrdersRequest request,
                                       ViopDailyOrdersView view,
                                       AppPreferences preferences,
                                       TradeScreenDefinitionList tradeScreens,
                                       Map<String, InstrumentListLoader> instrumentLoaders,
                                       com.mirovel.android.core.modulestrade.model.order.request.ViopDailyOrdersRequest status) {
        this.dispatcher = dispatcher;
        this.request = request;
        // Uses the callback field, which is initialised before this constructor body runs.
        this.request.setCallback(callback);
        this.view = view;
        this.tradeList = tradeScreens.getScreens();
        this.instrumentLoaders = instrumentLoaders;
        this.status = status;
        this.preferences = preferences;
    }

    /**
     * Builds through the component with the shared core module; market reaches the module, which
     * passes it on to the request.
     */
    public static ViopDailyOrdersPresenter create(ViopDailyOrdersView view, int market) {
        return DaggerViopDailyOrdersComponent.builder()
                .setCoreComponent(MirovelCore.getModule())
                .setModule(new ViopDailyOrdersModule(view, market))
                .build()
                .presenter();
    }

    public com.mirovel.android.core.modulestrade.model.order.request.ViopDailyOrdersRequest getStatus() {
        return status;
    }


    /**
     * Clearing first keeps addOrders from appending the new response to the previous one; the same
     * status object goes out as the model each time.
     */
    public void reset() {
        orders().clear();
        request.setModel(getStatus());
        dispatcher.execute(request);
    }

    /**
     * Unknown keys are ignored. Each call installs a new callback that carries the key as the
     * symbol, then submits the loader.
     */
    public void loadInstrumentList(String key) {
        InstrumentListLoader loader = instrumentLoaders.get(key);
        if (loader != null) {
            loader.setCallback(new OrderUpdateCallback(key) {
                private void updateView(ColumnList columns, String symbol) {
                    ViopDailyOrdersPresenter.this.view.notifyOrders(columns, symbol);
                }

                @Override
                public void notifyOrders(final ColumnList columns, final String symbol) {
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
     * Synchronized only around the lazy creation, so concurrent first calls share one map.
     */
    protected synchronized Map<String, List<ViopDailyOrder>> orders() {
        if (orderMap == null) {
            orderMap = new HashMap<>();
        }

        return orderMap;
    }

    private ErrorAwareTradeCallback<ViopDailyOrderList> callback = new ErrorAwareTradeCallback<ViopDailyOrderList>() {
        private void showEmptyView() {
            view.showEmpty();
        }

        @Override
        public void onException() {
            // Any exception during the request shows the empty view.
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
        public void onParsed(final RequestResult result, TradeResponse<ViopDailyOrderList> response) {

            // On failure the map is shown as earlier responses left it, or empty after reset(),
            // and the response's data is never read.
            if(!response.isSuccess()){
                post(() -> showOrdersWithMessage(result, response));
            }else{
                // Not posted itself: showOrders posts both the grouping and the view update.
                showOrders(result, response.getData().getOrders());
            }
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

    /**
     * Posts the grouping of the orders together with the view refresh.
     */
    protected void showOrders(RequestResult result, List<ViopDailyOrder> orderList) {
        // Grouping and the view refresh run in one posted task, so the view sees the map right
        // after the orders are added.
        post(() -> {
            addOrders(orderList);
            showOrdersView(result);
        });
    }

    private void showOrdersView(RequestResult result) {
        // Hands over the live map, not a copy.
        view.showOrders(result, orders());
    }

    // Each order goes to every screen listing its status code; "*" matches any code.
    protected void addOrders(List<ViopDailyOrder> orderList) {
        for (int i = 0; i < orderList.size(); i++) {
            for (int j = 0; j < tradeList.size(); j++) {
                TradeScreenDefinition screen = tradeList.getAt(j);
                // Creates an empty list for every screen while the first order is processed, so
                // every screen id is present even with no matches; an empty order list creates
                // none.
                if (orders().get(screen.getId()) == null) {
                    orders().put(screen.getId(), new ArrayList<>());
                }
                // Example: screen A lists codes 1 and 2 and screen B lists "*"; an order with code
                // 2 joins both lists, while an order with code 5 joins only B.
                if (screen.getStatusCodes().contains(orderList.get(i).getStatusCode())
                        || screen.getStatusCodes().contains("*")) {
                    orders().get(screen.getId()).add(orderList.get(i));
                }
            }
        }
    }
}
