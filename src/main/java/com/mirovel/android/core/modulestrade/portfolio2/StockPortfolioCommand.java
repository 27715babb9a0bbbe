/*
 * Turns the body of a stock portfolio response into a StockPortfolio. The TradeResponseParser base
 * is given the trade user and raw body. parseBody forwards the XML element to parseResponse, which
 * parses it with a PortfolioParser built from the comparator and ValueFormatter supplied at
 * creation.
 */
package com.mirovel.android.core.modulestrade.portfolio2;

import com.mirovel.android.core.configuration.trademodel.TradeUser;
import com.mirovel.android.core.modulestrade.request.TradeResponseParser;
import com.mirovel.android.core.modulestrade.model.ValueFormatter;
import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioItem;
import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioParser;
import com.mirovel.android.core.modulestrade.model.portfolio.StockPortfolio;
import com.mirovel.android.core.utilities.xml.XmlElement;
import com.mirovel.android.core.utilities.xml.XmlException;

import java.util.Comparator;

public class StockPortfolioCommand extends TradeResponseParser {

    /**
     * Item ordering handed to PortfolioParser together with the formatter on every parseResponse
     * call.
     */
    private Comparator<PortfolioItem> comparator;
    private ValueFormatter model;

    @Override
    public Object parseBody(XmlElement xml) throws XmlException {
        return parseResponse(xml);
    }

    protected StockPortfolioCommand(TradeUser tradeConfig, String body, Comparator<PortfolioItem> comparator, ValueFormatter model) {
        super(tradeConfig, body);
        this.comparator = comparator;
        this.model = model;
    }

    public static StockPortfolioCommand create(TradeUser tradeConfig, String body, Comparator<PortfolioItem> comparator, ValueFormatter model) {
        return new StockPortfolioCommand(tradeConfig, body, comparator, model);
    }

    /**
     * A new PortfolioParser is built for each call, so no parser state carries from one response
     * to the next; XmlException propagates to the caller.
     */
    public StockPortfolio parseResponse(XmlElement element) throws XmlException {
        return PortfolioParser.create(comparator, model).parse(element);
    }
}
