/*
 * Receives a market symbol list request's outcomes: its timing at start, the parsed symbols with
 * an allowed flag, and a result-only notification through onSuccess.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.d;

import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.List;

public interface MarketSymbolListCallback {
    void onSuccess(RequestResult requestResult);

    void onRequestStart(RequestTiming requestTiming);

    void onSymbols(RequestResult requestResult, List<SymbolDataItem> list, boolean allowed);
}
