/*
 * Interface callers use to obtain a fully wired ViopDailyOrdersRequest.
 */
package com.mirovel.android.core.modulestrade.dailyorder.request;

public interface ViopDailyOrdersRequestComponent {
  ViopDailyOrdersRequest request();
}
