/*
 * Requests the stock portfolio and reports the parsed StockPortfolio to the callback held by the
 * ModelBackedRequest base. create obtains the request from a component built with MirovelCore's
 * module and task runner, so its collaborators are already set. handleResponse parses the SOAP
 * text through StockPortfolioCommand. On any exception it logs the exception and calls failParse
 * with the result's debug data.
 */
package com.mirovel.android.core.modulestrade.portfolio2;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulestrade.request.ModelBackedRequest;
import com.mirovel.android.core.modulestrade.model.ValueFormatter;
import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioItem;
import com.mirovel.android.core.modulestrade.model.portfolio.StockPortfolio;
import com.mirovel.android.core.modulestrade.model.request.TradeResponse;
import com.mirovel.android.core.modulestrade.model.order.request.PortfolioItemsRequest;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.xml.XmlException;

import java.util.Comparator;

public class StockPortfolioRequest extends ModelBackedRequest<PortfolioItemsRequest, StockPortfolio> {

    protected Comparator<PortfolioItem> comparator;
    /**
     * One formatter per request instance, reused by every parse of this request's responses.
     */
    protected ValueFormatter valueFormatter = new ValueFormatter();

    protected StockPortfolioRequest() {

    }

    /**
     * Use this instead of the protected constructor, since only the component fills the injected
     * fields. Each call builds a new component from MirovelCore.
     */
    public static StockPortfolioRequest create() {
        StockPortfolioComponent component = DaggerStockPortfolioComponent.builder()
                .setAppComponent(MirovelCore.getModule())
                .setNetworkModule(MirovelCore.getTaskRunner())
                .build();
        return component.getRequest();
    }

    /**
     * Wraps the raw SOAP text in a StockPortfolioCommand with this request's trade user,
     * comparator and formatter; parse returns a TradeResponse carrying the StockPortfolio.
     */
    protected TradeResponse<StockPortfolio> parseResponse(String soapResponse) throws XmlException {
        return StockPortfolioCommand.create(getTradeConfig(), soapResponse, comparator, valueFormatter).parse();
    }

    @Override
    protected void handleResponse(RequestResult result, String soapResponse) {
        // Exceptions thrown by the callback are caught here as well as parsing errors, so either
        // kind ends in a logged exception followed by failParse.
        try {
            getCallback().onParsed(result, parseResponse(soapResponse));
        } catch (Exception e) {
            LogFacade.logException("StockPortfolioRequest", "", e);
            failParse(result.getDebugData());
        }
    }

    @Override
    public String getTag() {
        return "StockPortfolioRequest";
    }
}
