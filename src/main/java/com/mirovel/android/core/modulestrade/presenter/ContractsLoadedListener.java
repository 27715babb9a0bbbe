/*
 * Receives the result of a contract search: the contracts, plus lists of symbol names and
 * derivative product details, which TradeOrdersPresenter copies into its own lists.
 */
package com.mirovel.android.core.modulestrade.presenter;

import com.mirovel.android.core.configuration.model.DerivativeProduct;
import com.mirovel.android.core.configuration.model.TradeContract;

import java.util.List;

public interface ContractsLoadedListener {
  void onContractsLoaded(List<TradeContract> contracts, List<String> symbolNames,
                         List<DerivativeProduct> details);
}
