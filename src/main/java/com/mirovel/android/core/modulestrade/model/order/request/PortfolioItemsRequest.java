/*
 * Builds the stock portfolio items query from two flags fixed at creation. There are no setters,
 * so changing a flag needs a new instance.
 */
package com.mirovel.android.core.modulestrade.model.order.request;

import com.mirovel.android.core.modulestrade.model.TradeType;
import com.mirovel.android.core.modulestrade.model.request.RequestType;
import com.mirovel.android.core.utilities.xml.XmlBuilder;

public class PortfolioItemsRequest implements Request {
    private boolean consolidated;
    private boolean control;

    public static PortfolioItemsRequest create(boolean consolidated, boolean control) {
        return new PortfolioItemsRequest(consolidated, control);
    }

    private PortfolioItemsRequest(boolean consolidated, boolean control) {
        this.consolidated = consolidated;
        this.control = control;
    }

    public boolean isConsolidated() {
        return consolidated;
    }

    public boolean isControl() {
        return control;
    }

    @Override
    public String toQueryString() {
        // Each flag is written as "1" or "0": create(true, false) yields isConsolidated 1 and
        // kontrol 0 after the type element. The control flag goes out under the tag kontrol.
        return new StringBuilder().append(XmlBuilder.element("type", RequestType.PORTFOLIO_ITEMS))
                .append(XmlBuilder.element("isConsolidated", isConsolidated() ? "1" : "0"))
                .append(XmlBuilder.element("kontrol", isControl() ? "1" : "0")).toString();
    }

    @Override
    public TradeType getMarket() {
        return TradeType.STOCK;
    }
}
