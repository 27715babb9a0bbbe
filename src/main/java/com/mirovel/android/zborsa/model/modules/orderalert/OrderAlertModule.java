/*
 * Order-entry module whose form factory returns an OrderAlertRequest instead of the base form. It
 * passes the mode, trade definitions and session straight through.
 */
package com.mirovel.android.zborsa.model.modules.orderalert;

import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.modulestrade.model.order.request.OrderMode;
import com.mirovel.android.core.modulestrade.inject.OrderEntryModule;
import com.mirovel.android.core.modulestrade.inject.TradeEventListener;
import com.mirovel.android.core.modulestrade.order.form.StockOrderRequest;

public class OrderAlertModule extends OrderEntryModule {
    public OrderAlertModule(OrderMode model, TradeEventListener events) {
        super(model, events);
    }

    @Override
    public StockOrderRequest createOrderEntryPresenter(OrderMode model, TradeDefinitions dataProvider, TradeSession baseUrl) {
        // OrderAlertManager.getForm casts the order model to this type, so returning anything else
        // breaks it.
        return new OrderAlertRequest(model, dataProvider, baseUrl);
    }
}
