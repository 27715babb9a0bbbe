/*
 * Sends a stock order and parses its reply. The static factories build a wired Order or
 * OrderModify request through StockOrderRequestFactory, and handleResponse turns the raw response
 * into a TradeResponse for the callback. The model and callback must be set before a response is
 * handled, since parsing reads the model and reporting reads the callback.
 */
package com.mirovel.android.core.modulestrade.stockorder;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulestrade.model.request.TradeResponse;
import com.mirovel.android.core.modulestrade.model.order.base.OrderBase;
import com.mirovel.android.core.modulestrade.model.order.request.Order;
import com.mirovel.android.core.modulestrade.model.order.request.OrderModify;
import com.mirovel.android.core.modulestrade.request.ModelBackedRequest;
import com.mirovel.android.core.utilities.transport.RequestResult;

public class StockOrderRequest<T extends OrderBase> extends ModelBackedRequest<T, T> {

    /**
     * Protected, so other code creates requests through StockOrderRequestCreator and the factory's
     * wiring.
     */
    protected StockOrderRequest() {
    }

    /**
     * Each call builds a new factory from the MirovelCore module and task runner, then returns one
     * wired Order request.
     */
    public static StockOrderRequest<Order> create() {
        return StockOrderRequestFactory.builder()
                .setCoreDependencies(MirovelCore.getModule())
                .setInterceptorModule(MirovelCore.getTaskRunner())
                .build()
                .createOrderRequest();
    }

    /**
     * Same chain as create, but it ends with the OrderModify request.
     */
    public static StockOrderRequest<OrderModify> createSecondary() {
        return StockOrderRequestFactory.builder()
                .setCoreDependencies(MirovelCore.getModule())
                .setInterceptorModule(MirovelCore.getTaskRunner())
                .build()
                .createSecondaryOrderRequest();
    }

    @Override
    protected void handleResponse(RequestResult requestResult, String response) {
        try {
            // The cast assumes the model has this request's order type; the parser reports that
            // same model as the body.
            TradeResponse<T> order = OrderRequestTask.create(getTradeConfig(), response, (T) getModel()).parse();

            getCallback().onParsed(requestResult, order);
        } catch (Exception e) {
            LogFacade.logException("StockOrderRequest", "", e);
            failParse(requestResult.getDebugData());
        }
    }

    @Override
    public String getTag() {
        return "StockOrderRequest";
    }
}
