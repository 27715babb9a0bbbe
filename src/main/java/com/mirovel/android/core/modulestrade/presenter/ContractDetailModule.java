/*
 * Supplies the stock list request for the order form component by calling
 * TradeStockListRequest.create on each call.
 */
package com.mirovel.android.core.modulestrade.presenter;

import com.mirovel.android.core.modulestrade.component.TradeStockListRequest;

public class ContractDetailModule {

  public TradeStockListRequest provideContractDetail() {
    return TradeStockListRequest.create();
  }
}
