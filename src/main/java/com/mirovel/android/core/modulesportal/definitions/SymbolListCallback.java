/*
 * Reports whether a symbol list is available; only the failure method carries the request result.
 */
package com.mirovel.android.core.modulesportal.definitions;

import com.mirovel.android.core.utilities.transport.RequestResult;

public interface SymbolListCallback {

    void onSymbolListLoaded();

    void onSymbolListFailed(RequestResult result);
}
