/*
 * Receives the outcome of a symbol detail load: a start signal with timing, an empty result, a
 * server error message, or the loaded detail with a flag for the first successful load.
 */
package com.mirovel.android.core.modulesportal.symboldetail;

import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

public interface SymbolDetailCallback {
    void onRequestStart(RequestTiming requestTiming);
    void onEmpty(RequestResult requestResult);
    void onServerError(RequestResult requestResult, String message);
    void onDetailLoaded(RequestResult requestResult, SymbolDetail symbolDetail, boolean firstTime);
}
