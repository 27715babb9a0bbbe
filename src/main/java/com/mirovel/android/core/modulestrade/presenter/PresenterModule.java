/*
 * Holds the view given by the caller and supplies, on each call, a contract detail request and a
 * depth controller for TradeContractPresenter.
 */
package com.mirovel.android.core.modulestrade.presenter;

import com.mirovel.android.core.modulesportal.symboldepth.controller.SymbolDepthController;
import com.mirovel.android.core.modulestrade.component.TradeContractDetailRequest;

public class PresenterModule {
  private TradeContractView view;

  public PresenterModule(final TradeContractView view) {
    this.view = view;
  }

  public TradeContractView getView() {
    return view;
  }

  public TradeContractDetailRequest provideContractLoader() {
    return TradeContractDetailRequest.create();
  }

  public SymbolDepthController provideDepthPresenter() {
    // The controller is created with three null arguments; TradeContractPresenter then attaches
    // its listener, and updateSymbol later sets the symbol.
    return SymbolDepthController.create(null, null, null);
  }
}
