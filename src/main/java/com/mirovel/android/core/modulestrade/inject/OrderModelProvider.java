/*
 * Returns the OrderMode the module holds; Dagger's Preconditions throws a NullPointerException
 * with the given message if it is null.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.modulestrade.model.order.request.OrderMode;

import dagger.internal.Preconditions;

public final class OrderModelProvider {

    public static OrderMode provideOrderModel(OrderEntryModule module) {
        return Preconditions.checkNotNull(module.getModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
