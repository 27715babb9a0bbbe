/*
 * Hands out the module's store() value, the model-side ViopDailyOrdersRequest, and throws
 * NullPointerException when that value is null.
 */
package com.mirovel.android.core.modulestrade.dailyorders.presentation;

import dagger.internal.Preconditions;

public final class ResponseModelProvider {
  public static com.mirovel.android.core.modulestrade.model.order.request.ViopDailyOrdersRequest provide(ViopDailyOrdersModule module) {
    return Preconditions.checkNotNull(module.store(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
