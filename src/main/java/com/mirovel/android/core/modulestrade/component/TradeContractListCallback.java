/*
 * Receives a contract list fetch's outcomes: onEmpty when loading starts, the loaded list, or a
 * failure with status, HTTP code and message.
 */
package com.mirovel.android.core.modulestrade.component;

import com.mirovel.android.core.configuration.model.TradeContractList;
import com.mirovel.android.core.utilities.request.FailureKind;

public interface TradeContractListCallback {
    void onEmpty();

    void onContractList(TradeContractList contractList);

    void onError(FailureKind failureKind, int code, String message);
}
