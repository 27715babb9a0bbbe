package com.mirovel.android.core.modulestrade.request;

import com.mirovel.android.core.modulestrade.model.request.ModuleRequest;
import com.mirovel.android.core.modulestrade.model.request.RequestParameters;
import com.mirovel.android.core.modulestrade.model.order.request.Request;

/**
 * Child of the {@link TradeRequest} class whose request parameters
 * are built from a request model.
 *
 * @param <K> Type of the request model.
 * @param <V> Type of the parsed response data, handed to the parent
 */
public abstract class ModelBackedRequest<K extends Request, V> extends TradeRequest<V> {

    private K model;

    public K getModel() {

        return model;
    }

    /**
     * Sets the model the request parameters are built from.
     *
     * @param model Request model
     */
    public void setModel(K model) {

        this.model = model;
    }

    /**
     * Wraps the model into a {@link RequestParameters} object.
     *
     * @return Wrapper package to bind extra data to be sent.
     */
    @Override
    public RequestParameters toTradeModel() {

        // The model is read at call time, so setModel must come before the payload is built; a
        // null model is handed on unchanged.
        return ModuleRequest.create(model, getAppPreferences(), getTradeSession(), getAppInfo());
    }
}
