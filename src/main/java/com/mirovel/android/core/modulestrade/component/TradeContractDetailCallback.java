/*
 * Receives the three outcomes of a contract detail fetch: no data yet, a loaded detail, or a
 * failure kind.
 */
package com.mirovel.android.core.modulestrade.component;

import com.mirovel.android.core.configuration.model.TradeContractDetail;
import com.mirovel.android.core.utilities.request.FailureKind;

public interface TradeContractDetailCallback {
    void onEmpty();
    void onDetailLoaded(TradeContractDetail detail);
    void onError(FailureKind failureKind);
}
