/*
 * Loads one contract's details and its market depth for a TradeContractView. updateSymbol points
 * both the detail request and the depth controller at a symbol and stops any work under way; pause
 * then runs the detail request through the scheduler. The detail callback stores the result and
 * posts it to the view. When both flags allow, it also asks the depth controller for depth. Each
 * depth update is merged into the stored detail and posted to the view as an update.
 */
package com.mirovel.android.core.modulestrade.presenter;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeContractDetail;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.modulesportal.symboldepth.controller.SymbolDepthController;
import com.mirovel.android.core.modulesportal.symboldepth.controller.SymbolDepthListener;
import com.mirovel.android.core.modulesportal.symboldepth.model.DepthSnapshot;
import com.mirovel.android.core.modulestrade.component.TradeContractDetailCallback;
import com.mirovel.android.core.modulestrade.component.TradeContractDetailRequest;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestScheduler;

public class TradeContractPresenter extends AbstractExecutorBase {
  private TradeContractDetailRequest contractLoader;
  private SymbolDepthController depthPresenter;
  private RequestScheduler dataManager;
  private TradeContractView view;
  private TradeContractDetail contractDetail;
  private SymbolRepository configuration;

  /**
   * resumed starts false and gates two things: whether a loaded detail triggers a depth request,
   * and whether the depth controller keeps running after an update. pause clears active.
   */
  private boolean resumed = false;
  private boolean active;

  private TradeContractDetailCallback contractListener = new TradeContractDetailCallback() {
    @Override
    public void onDetailLoaded(final TradeContractDetail contract) {
      // The detail is stored before posting, so later depth updates merge into the same object the
      // view was given.
      TradeContractPresenter.this.contractDetail = contract;
      post(() -> showContract(contract));
      // Depth is requested only when active and resumed are both true at the moment the detail
      // arrives; otherwise the detail is shown without starting depth.
      if (active && resumed) {
        notifyReady();
      }
    }

    private void showContract(final TradeContractDetail contract) {
      view.showContract(contract);
    }

    @Override
    public void onError(final FailureKind kind) {
      post(() -> showError(kind));
    }

    private void showError(final FailureKind kind) {
      view.showError(kind);
    }

    @Override
    public void onEmpty() {
      // An empty result puts the view into its loading state rather than showing an error.
      post(TradeContractPresenter.this.view::showLoading);
    }
  };

  private SymbolDepthListener depthListener = new SymbolDepthListener() {
    @Override
    public void onRefresh() {
    }

    @Override
    public void onUpdate(final FailureKind kind, final DepthSnapshot depth) {
      // Depth that arrives before any detail has loaded is not kept, though the view is still
      // asked to update with the current detail field.
      if (contractDetail != null) {
        contractDetail.updateDepths(depth.getLevels());
      }
      post(this::updateContract);

      // When the presenter is not resumed, the controller is stopped right after this one update
      // is delivered.
      if (!resumed) {
        depthPresenter.stop();
      }
    }

    private void updateContract() {
      view.updateContract(contractDetail);
    }
  };

  public TradeContractPresenter(final SymbolRepository configuration,
      final TradeContractView view, final RequestScheduler dataManager,
      final TradeContractDetailRequest contractLoader,
      final SymbolDepthController depthPresenter) {
    this.configuration = configuration;

    this.view = view;
    this.dataManager = dataManager;
    this.depthPresenter = depthPresenter;
    this.contractLoader = contractLoader;

    // The listeners are attached in the constructor, so the injected loader and controller report
    // to this presenter from construction on.
    this.depthPresenter.setListener(depthListener);
    this.contractLoader.setCallback(contractListener);
  }

  /**
   * Builds the presenter through the Dagger component, using the core module from MirovelCore and
   * a PresenterModule wrapping the given view.
   */
  public static TradeContractPresenter create(final TradeContractView view) {

    return DaggerTradePresenterComponent.builder()
        .setCoreComponent(MirovelCore.getModule())
        .setPresenterModule(new PresenterModule(view))
        .build()
        .create();
  }

  public void updateSymbol(final Symbol symbol) {
    // Fills the caller's symbol from the repository entry with the same cloud code; the passed
    // object is changed in place before being handed on.
    symbol.updateFromSymbol(configuration.getSymbolByKey(symbol.getCloudCode()));

    contractLoader.setSymbol(symbol);
    depthPresenter.setSymbol(symbol);

    // Cancelling and stopping after the new symbol is set drops work for the previous symbol; a
    // later pause runs the load for the new one.
    dataManager.cancel(contractLoader);
    depthPresenter.stop();
  }

  /**
   * active is cleared before the load starts, so unless it is set again before the result arrives,
   * the loaded detail will not trigger a depth request.
   */
  public void pause() {
    active = false;
    loadContract();
  }

  private void loadContract() {
    dataManager.execute(contractLoader);
  }

  private void notifyReady() {
    depthPresenter.requestDepth();
  }
}
