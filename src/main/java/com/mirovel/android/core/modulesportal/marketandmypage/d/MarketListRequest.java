package com.mirovel.android.core.modulesportal.marketandmypage.d;

import com.mirovel.android.core.modulesportal.signals.model.Signal;
import com.mirovel.android.core.utilities.request.Request;

import java.util.List;

/**
 * A repeating symbol-list request for a list of symbols (the my page) rather than one market.
 */
public interface MarketListRequest extends Request {
    void setSymbolSlot(int index, String value);

    void setVisibleCount(int count);

    void addField(String field);

    void addExtraField(String field);

    void setSymbolDataListener(SymbolDataListener listener);

    void setSignals(List<Signal> signals);

    /**
     * Restarts the time token at "0" and clears the loaded rows.
     */
    void reset();
}
