/*
 * Receives the outcome of each TradeLogDbHelper operation run by LogTask, including an error event
 * that LogCallback lacks.
 */
package com.mirovel.android.core.modulestrade.logger;

import com.mirovel.android.core.utilities.model.HttpLogEntry;

import java.util.List;

public interface LogObserver {

    void onSaved();

    void onLoaded(List<HttpLogEntry> data);

    void onEmpty();

    void onCleared();

    void onError();
}
