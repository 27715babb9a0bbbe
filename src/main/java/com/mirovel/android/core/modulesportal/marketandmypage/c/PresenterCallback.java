/*
 * Receives the market page presenter's results: the loaded column configuration, symbol data or
 * the lack of it, request errors and request timing.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.c;

import com.mirovel.android.core.configuration.model.ColumnList;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.List;

public interface PresenterCallback {
    void onConfigLoaded(ColumnList columnList);

    void onEmpty();

    void onError(RequestResult requestResult);

    void onSymbols(RequestResult requestResult, List<SymbolDataItem> list);

    void onTiming(RequestTiming requestTiming);
}
