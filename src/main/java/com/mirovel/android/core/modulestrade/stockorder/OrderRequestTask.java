/*
 * Parses a trade response for an order request and reports, as the parsed body, the order object
 * given to create rather than one read from the XML. StockOrderRequest.handleResponse creates one
 * task per response and calls parse, which the parent class provides.
 */
package com.mirovel.android.core.modulestrade.stockorder;

import com.mirovel.android.core.configuration.trademodel.TradeUser;
import com.mirovel.android.core.modulestrade.model.order.base.OrderBase;
import com.mirovel.android.core.modulestrade.request.TradeResponseParser;
import com.mirovel.android.core.utilities.xml.XmlElement;

public class OrderRequestTask<T extends OrderBase> extends TradeResponseParser {

    private T order;

    @Override
    public Object parseBody(XmlElement body) {
        return getOrder(body);
    }

    private OrderRequestTask(TradeUser tradeUser, String response, T order) {
        super(tradeUser, response);
        this.order = order;
    }

    public static <T extends OrderBase> OrderRequestTask<T> create(TradeUser tradeUser, String response, T order) {
        return new OrderRequestTask<>(tradeUser, response, order);
    }

    public T getOrder(XmlElement body) {
        return order;
    }
}
