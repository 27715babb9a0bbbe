/*
 * Builds the VIOP portfolio items query: the type element followed by a language element holding
 * the value given to create.
 */
package com.mirovel.android.core.modulestrade.model.order.request;

import com.mirovel.android.core.modulestrade.model.TradeType;
import com.mirovel.android.core.modulestrade.model.request.RequestType;
import com.mirovel.android.core.utilities.xml.XmlBuilder;

public class ViopPortfolioItemsRequest implements Request {

    private String language;

    public static ViopPortfolioItemsRequest create(String language) {
        return new ViopPortfolioItemsRequest(language);
    }

    private ViopPortfolioItemsRequest(String  language) {
        this.language = language;
    }

    /**
     * toQueryString is final and the language is fixed at creation, so the body built by one
     * instance never changes.
     */
    @Override
    public final String toQueryString() {
        return XmlBuilder.element("type", RequestType.VIOP_PORTFOLIO_ITEMS)
                + XmlBuilder.element("language",  language);
    }

    @Override
    public TradeType getMarket() {
        return TradeType.VIOP;
    }
}
