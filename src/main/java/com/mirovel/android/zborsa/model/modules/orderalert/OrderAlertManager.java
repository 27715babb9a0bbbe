package com.mirovel.android.zborsa.model.modules.orderalert;

import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.modulestrade.model.dialog.FormChecker;
import com.mirovel.android.core.modulestrade.model.order.request.Order;
import com.mirovel.android.core.modulestrade.model.order.request.OrderMode;
import com.mirovel.android.core.modulestrade.inject.OrderEntryPresenter;
import com.mirovel.android.core.modulestrade.inject.TradeEventListener;
import com.mirovel.android.core.modulestrade.orderentry.request.StockOrderRequest;
import com.mirovel.android.core.modulestrade.orderentry.sender.OrderSender;
import com.mirovel.android.core.modulestrade.presenter.OrderFormPresenter;
import com.mirovel.android.core.utilities.request.RequestScheduler;

/**
 * Order-entry presenter for alert orders. When built through create(), its order model is an
 * OrderAlertRequest.
 */
public class OrderAlertManager extends OrderEntryPresenter {
    public OrderAlertManager(TradeDefinitions config, TradeSession configAlerts, FormChecker validator, StockOrderRequest presenter, OrderSender<Order> bal, RequestScheduler executor, TradeEventListener events, OrderFormPresenter view, SymbolRepository stockService) {
        super(config, configAlerts, validator, presenter, bal, executor, events, view, stockService);
    }

    /**
     * OrderAlertModule is what makes the order model an OrderAlertRequest, so getRequest() depends
     * on this wiring.
     */
    public static OrderAlertManager create(OrderMode model, TradeEventListener events) {
        return com.mirovel.android.zborsa.model.modules.orderalert.TradeAlertComponent.newBuilder()
                .setAppComponent(com.mirovel.android.core.MirovelCore.getModule())
                .setOrderAlertModule(new OrderAlertModule(model, events))
                .build().createManager();
    }

    public OrderAlertRequest getRequest() {
        // The cast holds only when the module produced an OrderAlertRequest. Any other wiring
        // throws ClassCastException here.
        return (OrderAlertRequest) super.getOrderModel();
    }

    @Override
    public StockOrderRequest getOrderModel() {
        return getRequest();
    }

    /**
     * Delegates to the request. The pricing rules live in OrderAlertRequest.
     */
    public double calculateAmount(int amount) {
        return getRequest().calculateAmount(amount);
    }

    public int calculateQuantity(double amount) {
        return getRequest().calculateQuantity(amount);
    }

}
