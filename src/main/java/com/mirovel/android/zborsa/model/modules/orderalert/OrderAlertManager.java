/*
 * Order-entry presenter for price alerts whose form is an OrderAlertRequest. create assembles it
 * through TradeAlertComponent. getForm narrows the base class's order model to that type.
 * getOrderModel and both calculators route through getForm, so callers of the base API get the
 * alert form's behaviour.
 */
package com.mirovel.android.zborsa.model.modules.orderalert;

import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.modulestrade.model.dialog.FormChecker;
import com.mirovel.android.core.modulestrade.model.order.request.Order;
import com.mirovel.android.core.modulestrade.model.order.request.OrderMode;
import com.mirovel.android.core.modulestrade.inject.OrderEntryPresenter;
import com.mirovel.android.core.modulestrade.inject.TradeEventListener;
import com.mirovel.android.core.modulestrade.order.form.StockOrderRequest;
import com.mirovel.android.core.modulestrade.presenter.OrderFormPresenter;
import com.mirovel.android.core.utilities.request.RequestScheduler;

public class OrderAlertManager extends OrderEntryPresenter {
    public OrderAlertManager(TradeDefinitions config, TradeSession configAlerts, FormChecker validator, StockOrderRequest presenter, com.mirovel.android.core.modulestrade.stockorder.StockOrderRequest<Order> bal, RequestScheduler executor, TradeEventListener events, OrderFormPresenter view, SymbolRepository stockService) {
        super(config, configAlerts, validator, presenter, bal, executor, events, view, stockService);
    }

    /**
     * OrderAlertModule is what makes the order model an OrderAlertRequest, so getForm() depends
     * on this wiring.
     */
    public static OrderAlertManager create(OrderMode model, TradeEventListener events) {
        return com.mirovel.android.zborsa.model.modules.orderalert.TradeAlertComponent.newBuilder()
                .setAppComponent(com.mirovel.android.core.MirovelCore.getModule())
                .setOrderAlertModule(new OrderAlertModule(model, events))
                .build().createManager();
    }

    /**
     * Throws ClassCastException if the base order model is any other StockOrderRequest.
     */
    public OrderAlertRequest getForm() {
        // This must call the base getOrderModel explicitly, because calling the override would
        // recurse back into getForm without end.
        return (OrderAlertRequest) super.getOrderModel();
    }

    @Override
    public StockOrderRequest getOrderModel() {
        return getForm();
    }

    /**
     * Delegates unchanged to the form, which chooses the unit price by order type.
     */
    public double calculateAmount(int amount) {
        return getForm().calculateAmount(amount);
    }

    /**
     * Returns whole units, rounded down, as the form computes them.
     */
    public int calculateQuantity(double amount) {
        return getForm().calculateQuantity(amount);
    }

}
