/*
 * Receives a stock list fetch's outcomes: onEmpty at start, the loaded list, or a failure with
 * status, HTTP code and message.
 */
package com.mirovel.android.core.modulestrade.component;

import com.mirovel.android.core.configuration.model.TradeStockList;
import com.mirovel.android.core.utilities.request.FailureKind;

public interface TradeStockListCallback {
    void onEmpty();

    void onStockList(TradeStockList stockList);

    void onError(FailureKind failureKind, int code, String message);
}
