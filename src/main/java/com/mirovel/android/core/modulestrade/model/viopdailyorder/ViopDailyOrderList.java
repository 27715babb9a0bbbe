package com.mirovel.android.core.modulestrade.model.viopdailyorder;

import java.util.ArrayList;
import java.util.List;

public class ViopDailyOrderList {

    /**
     * Never null after construction. Orders keep the document order of the ViopDailyOrder
     * elements.
     */
    List<ViopDailyOrder> orders;

    ViopDailyOrderList() {
        orders = new ArrayList<>();
    }

    public List<ViopDailyOrder> getOrders() {
        return orders;
    }
}
