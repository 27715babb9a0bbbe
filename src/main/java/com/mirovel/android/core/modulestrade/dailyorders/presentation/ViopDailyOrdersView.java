/*
 * Receives every outcome the VIOP presenter reports: grouped orders, with or without an error id
 * and info message; timing on failure; the raw result; an empty state on exceptions; a hide on
 * rejection; and loaded column lists for each screen key.
 */
package com.mirovel.android.core.modulestrade.dailyorders.presentation;

import com.mirovel.android.core.configuration.model.ColumnList;
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrder;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.List;
import java.util.Map;

public interface ViopDailyOrdersView {
    void showEmpty();

    void notifyOrders(ColumnList columns, String symbol);

    void showTiming(RequestTiming timing);

    void showResponse(RequestResult result);

    void showOrders(RequestResult result, Map<String, List<ViopDailyOrder>> orders);

    void showOrdersWithMessage(RequestResult result, Map<String, List<ViopDailyOrder>> orders, String errorId, String infoMessage);

    void hide();
}
