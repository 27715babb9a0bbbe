/*
 * Contract for every trade request: an XML body string and the market it targets.
 */
package com.mirovel.android.core.modulestrade.model.order.request;

import com.mirovel.android.core.modulestrade.model.TradeType;

public interface Request {
    String toQueryString();

    TradeType getMarket();
}
