/*
 * Supplies the ViopOrderRequest of ViopOrder that DaggerOrderComponent passes to its presenter.
 * The value comes from OrderViewModule.createOrderQueue, and a null result fails with
 * NullPointerException.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.modulestrade.model.order.request.ViopOrder;
import com.mirovel.android.core.modulestrade.stockorder.ViopOrderRequest;

import dagger.internal.Preconditions;

public final class ProvideOrderStreamModule {
  public static ViopOrderRequest<ViopOrder> provideOrderStream(OrderViewModule module) {
    return Preconditions.checkNotNull(module.createOrderQueue(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
