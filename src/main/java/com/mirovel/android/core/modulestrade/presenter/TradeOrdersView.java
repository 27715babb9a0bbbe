/*
 * Display contract for TradeOrdersPresenter: an empty state, the contracts from a search, or the
 * selected contract list.
 */
package com.mirovel.android.core.modulestrade.presenter;

import com.mirovel.android.core.configuration.model.TradeContract;
import com.mirovel.android.core.configuration.model.TradeContractList;

import java.util.List;

public interface TradeOrdersView {
  void showEmpty();

  void showContracts(List<TradeContract> contracts);

  void showContract(TradeContractList contractList);
}
