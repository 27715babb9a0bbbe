/*
 * Requests the VIOP portfolio and reports the parsed ViopPortfolio to the ModelBackedRequest
 * callback. create builds a component from MirovelCore and returns the request that component has
 * injected. handleResponse parses the SOAP text with ViopPortfolioCommand. Any exception is logged
 * and turned into failParse with the result's debug data.
 */
package com.mirovel.android.core.modulestrade.portfolio2;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulestrade.request.ModelBackedRequest;
import com.mirovel.android.core.modulestrade.model.ValueFormatter;
import com.mirovel.android.core.modulestrade.model.portfolio.ViopPortfolio;
import com.mirovel.android.core.modulestrade.model.portfolio.ViopPortfolioItem;
import com.mirovel.android.core.modulestrade.model.order.request.ViopPortfolioItemsRequest;
import com.mirovel.android.core.utilities.transport.RequestResult;

import java.util.Comparator;
import java.util.Map;

public class ViopPortfolioRequest extends ModelBackedRequest<ViopPortfolioItemsRequest, ViopPortfolio> {

    protected Comparator<ViopPortfolioItem> comparator;

    /**
     * Created with the request and reused by every parse of its responses.
     */
    protected ValueFormatter model = new ValueFormatter();

    protected ViopPortfolioRequest() {

    }

    /**
     * Each call builds a new component from MirovelCore's module and task runner and returns a
     * request with its fields injected.
     */
    public static ViopPortfolioRequest create(Map<String, Integer> viopMinQuantities) {
        ViopPortfolioComponent component = DaggerViopPortfolioComponent.builder()
                .setAppComponent(MirovelCore.getModule())
                .setNetworkModule(MirovelCore.getTaskRunner())
                .build();
        return component.getRequest();
    }

    @Override
    protected void handleResponse(RequestResult result, String soapResponse) {
        // Parsing and the callback call share one try block, so an exception thrown in onParsed is
        // also logged and followed by failParse.
        try {
            getCallback().onParsed(result, ViopPortfolioCommand.create(getTradeConfig(), soapResponse, comparator, model).parse());
        } catch (Exception e) {
            LogFacade.logException("ViopPortfolioRequest", "", e);
            failParse(result.getDebugData());
        }
    }

    @Override
    public String getTag() {
        return "ViopPortfolioRequest";
    }
}
