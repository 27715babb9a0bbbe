/*
 * Response parser that carries an order model fixed at creation. The trade user and the raw
 * response text go to TradeResponseParser, and the value handed back from parseBody is always that
 * model, for any response content.
 */
package com.mirovel.android.core.modulestrade.stockorder;

import com.mirovel.android.core.configuration.trademodel.TradeUser;
import com.mirovel.android.core.modulestrade.request.TradeResponseParser;
import com.mirovel.android.core.modulestrade.model.order.base.ViopOrderBase;
import com.mirovel.android.core.utilities.xml.XmlElement;

public class ModelRequest<T extends ViopOrderBase> extends TradeResponseParser {

    private final T model;

    private ModelRequest(TradeUser tradeUser, String data, T model) {
        super(tradeUser, data);
        this.model = model;
    }

    /**
     * Generic factory, so the model type T is inferred from the model argument.
     */
    public static <T extends ViopOrderBase> ModelRequest<T> create(TradeUser tradeUser, String data, T model) {
        return new ModelRequest<>(tradeUser, data, model);
    }

    @Override
    protected Object parseBody(XmlElement xmlElement) {
        return getModel(xmlElement);
    }

    protected T getModel(XmlElement xmlElement) {
        // The body is not parsed; the model given at creation is returned
        return model;
    }
}
