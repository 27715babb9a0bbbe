/*
 * Returns a new FormChecker from the module; Dagger's Preconditions throws a NullPointerException
 * with the given message on a null result.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.modulestrade.model.dialog.FormChecker;

import dagger.internal.Preconditions;

public final class OrderStateProvider {

    public static FormChecker provideOrderState(OrderEntryModule module) {
        return Preconditions.checkNotNull(module.createOrderState(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
