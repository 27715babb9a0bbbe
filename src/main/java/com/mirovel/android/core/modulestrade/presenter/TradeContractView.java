/*
 * Display contract for TradeContractPresenter, which calls each method through post: a loaded
 * detail, a failure kind, a loading state, or the detail again after depth merges.
 */
package com.mirovel.android.core.modulestrade.presenter;

import com.mirovel.android.core.configuration.model.TradeContractDetail;
import com.mirovel.android.core.utilities.request.FailureKind;

public interface TradeContractView {
  void showContract(TradeContractDetail detail);

  void showError(FailureKind kind);

  void showLoading();

  void updateContract(TradeContractDetail detail);
}
