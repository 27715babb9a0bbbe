/*
 * Turns the body of a VIOP portfolio response into a ViopPortfolio. The TradeResponseParser base
 * is given the trade user and raw SOAP body. parseBody forwards the XML element to parseResponse,
 * which parses it with a ViopParser built from the comparator and ValueFormatter passed to create.
 */
package com.mirovel.android.core.modulestrade.portfolio2;

import com.mirovel.android.core.configuration.trademodel.TradeUser;
import com.mirovel.android.core.modulestrade.request.TradeResponseParser;
import com.mirovel.android.core.modulestrade.model.ValueFormatter;
import com.mirovel.android.core.modulestrade.model.portfolio.ViopParser;
import com.mirovel.android.core.modulestrade.model.portfolio.ViopPortfolio;
import com.mirovel.android.core.modulestrade.model.portfolio.ViopPortfolioItem;
import com.mirovel.android.core.utilities.xml.XmlElement;
import com.mirovel.android.core.utilities.xml.XmlException;

import java.util.Comparator;

public class ViopPortfolioCommand extends TradeResponseParser {

    /**
     * Ordering for VIOP portfolio items, handed to ViopParser on every parse.
     */
    private Comparator<ViopPortfolioItem> comparator;

    /**
     * Formatter shared by every parse this command performs.
     */
    private ValueFormatter model;

    @Override
    protected Object parseBody(XmlElement xml) throws XmlException {
        return parseResponse(xml);
    }

    protected ViopPortfolioCommand(TradeUser tradeConfig, String body, Comparator<ViopPortfolioItem> comparator, ValueFormatter model) {
        super(tradeConfig, body);
        this.comparator = comparator;
        this.model = model;
    }

    public static ViopPortfolioCommand create(TradeUser tradeConfig, String body, Comparator<ViopPortfolioItem> comparator, ValueFormatter model) {
        return new ViopPortfolioCommand(tradeConfig, body, comparator, model);
    }

    /**
     * Builds a new ViopParser on each call, so no parser state survives between elements;
     * XmlException reaches the caller.
     */
    protected ViopPortfolio parseResponse(XmlElement element) throws XmlException {
        return ViopParser.create(comparator, model).parse(element);
    }
}
