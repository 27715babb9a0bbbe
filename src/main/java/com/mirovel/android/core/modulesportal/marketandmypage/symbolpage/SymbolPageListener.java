/*
 * Receives the symbol page's results; every method is an empty default, so a subclass overrides
 * only the events it needs.
 */
package com.mirovel.android.core.modulesportal.marketandmypage.symbolpage;

import com.mirovel.android.core.configuration.model.ColumnList;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.List;

public abstract class SymbolPageListener {

    public void onItemUpdated(ColumnList list) {
    }

    public void onTiming(RequestTiming timing) {
    }

    public void onDataLoaded(RequestResult result) {
    }

    public void onSymbolsLoaded(RequestResult result, List<SymbolDataItem> items) {
    }

    /**
     * stale comes straight from the symbol-list callback; onSymbolsLoaded is posted just before
     * this with the same result and items.
     */
    public void onSymbolsRefreshed(RequestResult result, List<SymbolDataItem> items, boolean stale) {
    }
}
