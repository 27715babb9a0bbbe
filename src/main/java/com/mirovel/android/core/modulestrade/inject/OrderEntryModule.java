/*
 * Supplies the order-entry screen's collaborators. It holds the order mode and event listener
 * given at construction and returns them unchanged. Every other method builds a new object through
 * that type's static create factory on each call. The provider classes in this package call these
 * methods and reject a null result.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.modulestrade.model.dialog.FormChecker;
import com.mirovel.android.core.modulestrade.model.order.request.Order;
import com.mirovel.android.core.modulestrade.model.order.request.OrderMode;
import com.mirovel.android.core.modulestrade.stockorder.StockOrderRequest;
import com.mirovel.android.core.modulestrade.presenter.OrderFormPresenter;

public class OrderEntryModule {

    /**
     * Returned unchanged by getModel; OrderModelProvider throws there if it is null.
     */
    protected OrderMode model;
    protected TradeEventListener view;

    public OrderEntryModule(OrderMode model, TradeEventListener view) {
        this.model = model;
        this.view = view;
    }

    public TradeEventListener getView() {
        return view;
    }

    /**
     * Each call returns a new Order request from StockOrderRequest.create, which builds a fresh
     * factory and wires the request through it.
     */
    public StockOrderRequest<Order> getOrderRequest() {
        return StockOrderRequest.create();
    }

    public OrderMode getModel() {
        return model;
    }

    /**
     * Builds the stock order form from the given mode and both configurations.
     */
    public com.mirovel.android.core.modulestrade.order.form.StockOrderRequest createOrderEntryPresenter(
            OrderMode model, TradeDefinitions configuration, TradeSession tradeConfiguration) {
        return com.mirovel.android.core.modulestrade.order.form.StockOrderRequest.create(model, configuration, tradeConfiguration);
    }

    /**
     * Returns a new checker each time; OrderEntryPresenter's constructor later binds it to the
     * form model and to the presenter's own form listener.
     */
    public FormChecker createOrderState() {
        return FormChecker.create();
    }

    /**
     * Returns a new client each time; OrderEntryPresenter attaches its symbol listener to it as
     * the view.
     */
    public OrderFormPresenter createTradeStockService() {
        return OrderFormPresenter.create();
    }
}
