/*
 * Callbacks a detail request uses to report progress: start timing, a parsed detail with a flag
 * for the first successful run, a server error message, or an empty result on a transport error.
 */
package com.mirovel.android.core.modulesportal.symboldetail.requests;

import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

public interface SymbolDetailRequestListener {
    void onRequestStart(RequestTiming requestTiming);
    void onDetailLoaded(RequestResult requestResult, SymbolDetail detail, boolean firstTime);
    void onServerError(RequestResult requestResult, String message);
    void onEmpty(RequestResult requestResult);
}
