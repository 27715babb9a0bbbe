/*
 * Holds the orders from one daily-order list, starting with an empty ArrayList that the parser in
 * this package fills.
 */
package com.mirovel.android.core.modulestrade.model.stockdailyorder;

import java.util.ArrayList;
import java.util.List;

public class StockDailyOrderList {

    protected List<StockDailyOrder> orders;

    protected StockDailyOrderList() {
        orders = new ArrayList<>();
    }

    public List<StockDailyOrder> getOrders() {
        return orders;
    }
}
