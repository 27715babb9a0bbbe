/*
 * Order request that handles a response by wrapping the raw text and the request's own model in a
 * ModelRequest, parsing it and handing the result to the callback's onParsed. Instances come from
 * SecondaryOrderRequestFactory, built with the core module and the task runner. One variant is
 * typed for ViopOrder models and the other for ViopOrderModify models.
 */
package com.mirovel.android.core.modulestrade.stockorder;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulestrade.request.ModelBackedRequest;
import com.mirovel.android.core.modulestrade.model.order.base.ViopOrderBase;
import com.mirovel.android.core.modulestrade.model.order.request.ViopOrder;
import com.mirovel.android.core.modulestrade.model.order.request.ViopOrderModify;
import com.mirovel.android.core.utilities.transport.RequestResult;

public class ViopOrderRequest<T extends ViopOrderBase> extends ModelBackedRequest<T, T> {

    protected ViopOrderRequest() {
    }

    public static ViopOrderRequest<ViopOrder> createStockRequest() {
        return SecondaryOrderRequestFactory.builder()
            .setCoreDependencies(MirovelCore.getModule())
            .setInterceptorModule(MirovelCore.getTaskRunner())
            .build()
            .getStockRequest();
    }

    public static ViopOrderRequest<ViopOrderModify> createViopRequest() {
        return SecondaryOrderRequestFactory.builder()
            .setCoreDependencies(MirovelCore.getModule())
            .setInterceptorModule(MirovelCore.getTaskRunner())
            .build()
            .getViopRequest();
    }

    @Override
    protected void handleResponse(RequestResult requestResult, String data) {
        try {
            // Both parse errors and exceptions thrown by the callback's onParsed are caught. They
            // are logged and reported through failParse with the request's debug data.
            getCallback().onParsed(requestResult, ModelRequest.create(getTradeConfig(), data, getModel()).parse());
        } catch (Exception e) {
            LogFacade.logException("ViopOrderRequest", "", e);
            failParse(requestResult.getDebugData());
        }
    }

    @Override
    public String getTag() {
        return "ViopOrderRequest";
    }
}
