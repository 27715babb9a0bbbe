/*
 * Adapts the loader's result callback so that a loaded column list is passed on, together with the
 * symbol given at construction, to the subclass's notifyOrders.
 */
package com.mirovel.android.core.modulestrade.dailyorders.presentation;

import com.mirovel.android.core.configuration.model.ColumnList;
import com.mirovel.android.core.modulesportal.definitions.InstrumentListLoader;

public abstract class OrderUpdateCallback implements InstrumentListLoader.ResultCallback {

    private String symbol;

    public OrderUpdateCallback(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public void onLoaded(ColumnList columns) {
        notifyOrders(columns, symbol);
    }

    public abstract void notifyOrders(ColumnList columns, String symbol);

}
