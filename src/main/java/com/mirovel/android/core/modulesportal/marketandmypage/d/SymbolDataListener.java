/*
 * Lets a symbol-list request report back in three ways: its timing, a result with the parsed rows,
 * or a result alone for an error.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.d;

import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.List;

/**
 * Receives the outcomes of a MarketListRequest.
 */
public interface SymbolDataListener {
    void onTiming(RequestTiming timing);

    void onSymbols(RequestResult result, List<SymbolDataItem> symbols);

    void onError(RequestResult result);
}
