/*
 * Creates a bare ViopDailyOrdersRequest for the component to fill in.
 */
package com.mirovel.android.core.modulestrade.dailyorder.request;

public final class ViopDailyOrdersRequestFactory {
  public static ViopDailyOrdersRequest create() {
    return new ViopDailyOrdersRequest();
  }
}
