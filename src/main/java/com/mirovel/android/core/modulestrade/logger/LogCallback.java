/*
 * Listener for trade log outcomes; TradeLogger posts every LogObserver event to it except errors.
 */
package com.mirovel.android.core.modulestrade.logger;

import com.mirovel.android.core.utilities.model.HttpLogEntry;

import java.util.List;

public interface LogCallback {

    void onSaved();

    void onLoaded(List<HttpLogEntry> data);

    void onEmpty();

    void onCleared();
}
