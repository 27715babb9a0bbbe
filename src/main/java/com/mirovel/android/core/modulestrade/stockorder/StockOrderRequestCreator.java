/*
 * Makes a bare, unwired StockOrderRequest of any order type; StockOrderRequestFactory wires each
 * one before handing it out.
 */
package com.mirovel.android.core.modulestrade.stockorder;

import com.mirovel.android.core.modulestrade.model.order.base.OrderBase;

public final class StockOrderRequestCreator<T extends OrderBase> {

    public static <T extends OrderBase> StockOrderRequest<T> newInstance() {
        return new StockOrderRequest<>();
    }
}
