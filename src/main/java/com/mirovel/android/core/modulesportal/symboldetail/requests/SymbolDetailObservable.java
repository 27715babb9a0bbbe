/*
 * A schedulable request that reports detail results to a listener added through addListener.
 */
package com.mirovel.android.core.modulesportal.symboldetail.requests;

import com.mirovel.android.core.utilities.request.Request;

public interface SymbolDetailObservable extends Request {
    void addListener(SymbolDetailRequestListener listener);
}
