/*
 * Supplies the contract list request for the orders component by calling
 * TradeContractListRequest.create on each call.
 */
package com.mirovel.android.core.modulestrade.presenter;

import com.mirovel.android.core.modulestrade.component.TradeContractListRequest;

public class OrdersLoaderModule {

  public TradeContractListRequest provideOrdersLoader() {
    return TradeContractListRequest.create();
  }
}
