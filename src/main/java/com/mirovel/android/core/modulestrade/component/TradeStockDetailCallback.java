/*
 * Receives a stock detail fetch's outcomes: onEmpty at start, the parsed detail, or the failure
 * kind.
 */
package com.mirovel.android.core.modulestrade.component;

import com.mirovel.android.core.configuration.model.TradeStockDetail;
import com.mirovel.android.core.utilities.request.FailureKind;

public interface TradeStockDetailCallback {
    void onEmpty();
    void onDetailLoaded(TradeStockDetail detail);
    void onError(FailureKind failureKind);
}
