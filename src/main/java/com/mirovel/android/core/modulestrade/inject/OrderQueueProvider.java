/*
 * Supplies the modify-order request from TradeOrderModule, typed to ViopOrderModify and created by
 * ViopOrderRequest.createViopRequest; a null result throws NullPointerException instead of being
 * returned.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.modulestrade.model.order.request.ViopOrderModify;
import com.mirovel.android.core.modulestrade.stockorder.ViopOrderRequest;

import dagger.internal.Preconditions;

public final class OrderQueueProvider {

  public static ViopOrderRequest<ViopOrderModify> provideOrderQueue(TradeOrderModule module) {
    return Preconditions.checkNotNull(module.createOrderQueue(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
