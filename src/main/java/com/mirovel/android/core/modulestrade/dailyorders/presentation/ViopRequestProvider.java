/*
 * Hands out the request-side ViopDailyOrdersRequest from the module's provideManager() and throws
 * NullPointerException when the module returns null.
 */
package com.mirovel.android.core.modulestrade.dailyorders.presentation;

import com.mirovel.android.core.modulestrade.dailyorder.request.ViopDailyOrdersRequest;

import dagger.internal.Preconditions;

public final class ViopRequestProvider {
  public static ViopDailyOrdersRequest provide(ViopDailyOrdersModule module) {
    return Preconditions.checkNotNull(module.provideManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
