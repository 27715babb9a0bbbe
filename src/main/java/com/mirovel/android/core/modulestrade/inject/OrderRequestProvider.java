/*
 * Returns the module's Order request, which is new on every call; Dagger's Preconditions throws a
 * NullPointerException with the given message if it is null.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.modulestrade.model.order.request.Order;
import com.mirovel.android.core.modulestrade.stockorder.StockOrderRequest;

import dagger.internal.Preconditions;

public final class OrderRequestProvider {

    public static StockOrderRequest<Order> provideOrderRequest(OrderEntryModule module) {
        return Preconditions.checkNotNull(module.getOrderRequest(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
