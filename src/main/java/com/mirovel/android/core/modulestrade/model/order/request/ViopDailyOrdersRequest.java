/*
 * Builds the daily VIOP orders query the same way as DailyOrdersRequest, but with the VIOP request
 * type and market.
 */
package com.mirovel.android.core.modulestrade.model.order.request;

import com.mirovel.android.core.modulestrade.model.TradeType;
import com.mirovel.android.core.modulestrade.model.request.RequestType;
import com.mirovel.android.core.utilities.xml.XmlBuilder;

public class ViopDailyOrdersRequest implements Request {

    private String isAscending = null;
    private String sortBy = null;

    /**
     * Unlike DailyOrdersRequest, the constructor is protected, so subclasses and classes in this
     * package can build instances directly. Other callers use create().
     */
    protected ViopDailyOrdersRequest() {
    }

    public static ViopDailyOrdersRequest create() {
        return new ViopDailyOrdersRequest();
    }

    @Override
    public String toQueryString() {
        return XmlBuilder.element("type", RequestType.VIOP_DAILY_ORDERS) + XmlBuilder.elementWithAttribute("sortBy", sortBy, "isAscending", isAscending);
    }

    @Override
    public TradeType getMarket() {
        return TradeType.VIOP;
    }
}
