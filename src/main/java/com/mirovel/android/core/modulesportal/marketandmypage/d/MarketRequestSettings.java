/*
 * Lists the settings a market symbol list request accepts beyond the base Request contract:
 * fields, the visible slot count, slot values, the market and the result callback.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.d;

import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.core.utilities.request.Request;

public interface MarketRequestSettings extends Request {
    void addField(String field);

    void setVisibleCount(int count);

    void setSymbolSlot(int index, String value);

    void setMarket(Market market);

    void setCallback(MarketSymbolListCallback listener);
}
