package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeContract;
import com.mirovel.android.core.configuration.model.TradeContractList;
import com.mirovel.android.core.configuration.model.TradeStock;
import com.mirovel.android.core.configuration.trademodel.TradeDefinition;
import com.mirovel.android.core.configuration.trademodel.feature.ViopConditionType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopPriceType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.modulestrade.callback.ErrorAwareTradeCallback;
import com.mirovel.android.core.modulestrade.presenter.TradeOrdersPresenter;
import com.mirovel.android.core.modulestrade.presenter.TradeOrdersView;
import com.mirovel.android.core.modulestrade.model.TradeAction;
import com.mirovel.android.core.modulestrade.model.dialog.FormChecker;
import com.mirovel.android.core.modulestrade.model.dialog.FormField;
import com.mirovel.android.core.modulestrade.model.dialog.FormListener;
import com.mirovel.android.core.modulestrade.model.request.TradeResponse;
import com.mirovel.android.core.modulestrade.model.order.request.ViopOrder;
import com.mirovel.android.core.modulestrade.order.form.TradeOrderForm;
import com.mirovel.android.core.modulestrade.stockorder.ViopOrderRequest;
import com.mirovel.android.core.utilities.request.RequestScheduler;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for new VIOP buy and sell orders. Relays checker results, order responses and
 * contract-triggered symbol refreshes to the view through post().
 */
public class ViopOrderPresenter extends AbstractExecutorBase {

  protected FormChecker orderManager;
  protected SymbolRepository symbols;
  protected TradeSession configurations;
  protected TradeDefinitions tradeConfig;
  protected RequestScheduler eventBus;
  protected ViopOrderRequest<ViopOrder> orderQueue;
  protected TradeOrderForm orderFactory;
  protected ViopOrderView view;
  protected TradeOrdersPresenter orderService;
  protected SymbolListener symbolListener;

  /**
   * orderEventListener and dataListener are field initializers. They are assigned before this body
   * registers them.
   */
  protected ViopOrderPresenter(TradeDefinitions tradeConfig, TradeSession configurations, SymbolRepository symbols, TradeOrderForm orderFactory, FormChecker orderManager, ViopOrderRequest<ViopOrder> orderQueue, RequestScheduler eventBus, ViopOrderView view, TradeOrdersPresenter orderService) {
    this.tradeConfig = tradeConfig;
    this.configurations = configurations;
    this.symbols = symbols;

    this.orderFactory = orderFactory;

    this.orderManager = orderManager;
    // The checker's listener and definition are set before checkOrder or validateOrder can
    // schedule it.
    this.orderManager.setListener(orderEventListener);
    this.orderManager.setDefinition(orderFactory);

    this.orderQueue = orderQueue;
    this.orderQueue.setCallback(dataListener);

    this.eventBus = eventBus;

    this.view = view;
    this.orderService = orderService;
    this.symbolListener = new SymbolListener();
    // Registered before selectSymbol can call fetchContracts, so the loaded list always has a
    // receiver.
    this.orderService.setListener(symbolListener);
  }

  /**
   * Entry point: builds through DaggerOrderComponent from the core module and an OrderViewModule
   * wrapping the view.
   */
  public static ViopOrderPresenter create(ViopOrderView viopOrderView) {
    return DaggerOrderComponent.builder().setCoreComponent(MirovelCore.getModule()).setOrderViewModule(new OrderViewModule(viopOrderView)).build().createPresenter();
  }

  /**
   * event listener for order form inputs
   */
  private FormListener orderEventListener = new FormListener() {

    @Override
    public void onFieldChecked(FormField id, boolean hasChanged, final boolean isValid) {
      post(() -> notifyFieldChecked(id, hasChanged, isValid));
    }

    private void notifyFieldChecked(FormField id, boolean hasChanged, final boolean isValid) {
      view.onFieldChecked(id, hasChanged, isValid);
    }

    // Unlike the daily-order presenter, this forwards the action to the view.
    @Override
    public void onWarnings(TradeAction action, List<String> warnings) {
      post(() -> notifyWarnings(action, warnings));
    }

    private void notifyWarnings(final TradeAction action, final List<String> warnings) {
      view.onWarnings(action, warnings);
    }

    @Override
    public void onErrors(TradeAction tradeAction, List<String> warnings, List<String> errors) {
      post(() -> notifyErrors(tradeAction, warnings, errors));
    }

    private void notifyErrors(final TradeAction tradeAction, final List<String> warnings, final List<String> errors) {

      view.onErrors(tradeAction, warnings, errors);
    }
  };

  private ErrorAwareTradeCallback<ViopOrder> dataListener = new ErrorAwareTradeCallback<ViopOrder>() {
    @Override
    public void onResponse(RequestResult requestResult, TradeResponse<ViopOrder> response) {
      post(() -> notifyResponse(response));
    }

    // On success only the message is sent. Otherwise the additional-info label is sent too.
    private void notifyResponse(TradeResponse response) {
      if (response.isSuccess()) {
        view.onOrderCompleted((ViopOrder) response.getData(), response.getMessage());
      } else {
        view.onOrderCompleted((ViopOrder) response.getData(), response.getAdditionalInfo(), response.getMessage());
      }
    }

      @Override
      public void onFailure(RequestResult requestResult) {
          post(() -> notifyFailure(requestResult));
      }

      private void notifyFailure(RequestResult requestResult) {
          view.onFailure(requestResult.getFailureKind());
      }

    @Override
    public void onWaiting(RequestTiming requestTiming) {
      post(view::onWaitingStarted);
    }

    @Override
    public void onRequestFailed() {
      post(view::onRequestFailed);
    }

    @Override
    public void onRequestFinished() {
      post(view::onRequestFinished);
    }
  };

  /**
   * With no trade definition loaded yet, this returns a new empty list instead of null.
   */
  public List<ViopOrderType> getOrderTypes() {
    TradeDefinition tradeDefinition = this.configurations.getTradeDefinition();

    if (tradeDefinition != null) {
      return tradeDefinition.getOrderTypeFeature().getValues();
    } else {
      return new ArrayList<>();
    }
  }

  public List<ViopValidityType> getValidityTypes() {
    TradeDefinition tradeDefinition = this.configurations.getTradeDefinition();

    if (tradeDefinition != null) {
      return tradeDefinition.getValidityTypeFeature().getValues();
    } else {
      return new ArrayList<>();
    }
  }

  public List<ViopPriceType> getPriceTypes() {
    TradeDefinition tradeDefinition = this.configurations.getTradeDefinition();

    if (tradeDefinition != null) {
      return tradeDefinition.getPriceTypeFeature().getValues();
    } else {
      return new ArrayList<>();
    }
  }

  /**
   * The condition feature may be absent, so a missing feature also yields an empty list.
   */
  public List<ViopConditionType> getConditionTypes() {
    TradeDefinition tradeDefinition = this.configurations.getTradeDefinition();

    if (tradeDefinition != null && tradeDefinition.getConditionTypeFeature() != null) {
      return tradeDefinition.getConditionTypeFeature().getValues();
    } else {
      return new ArrayList<>();
    }
  }

  /**
   * Symbols with empty trade-stock data are resolved after the contract list loads. Others reach
   * the view as the repository's latest copy.
   */
  public void selectSymbol(Symbol symbol) {
    //fetch the latest known info for the symbol from the symbol repository
    Symbol recentVersion = symbols.getSymbol(symbol.getCode());

    if (TradeStock.isEmpty(symbol)) {
      //remember the code to look the symbol up again once the contract list is loaded
      symbolListener.symbolCode = symbol.getCode();
      // The result arrives in SymbolListener.onContractListLoaded. Only the last code set is kept.
      orderService.fetchContracts();
    } else {
      view.onSymbolSelected(recentVersion);
    }
  }

  /**
   * Checking and validation share one checker. Each method sets the mode before scheduling,
   * because the last mode set stays in effect.
   */
  public void checkOrder() {
    this.orderManager.setMode(FormChecker.CheckMode.CHECK);
    this.eventBus.schedule(this.orderManager);
  }

  public void validateOrder(TradeAction tradeAction) {
    this.orderManager.setMode(FormChecker.CheckMode.VALIDATE);
    this.orderManager.setAction(tradeAction);
    this.eventBus.schedule(this.orderManager);
  }

  /**
   * Each submit replaces the order held by the shared request before scheduling it.
   */
  public void submitBuyOrder() {
    this.orderQueue.setOrder(this.orderFactory.buildOrder(TradeAction.BUY));
    this.eventBus.schedule(this.orderQueue);
  }

  public void submitSellOrder() {
    this.orderQueue.setOrder(this.orderFactory.buildOrder(TradeAction.SELL));
    this.eventBus.schedule(this.orderQueue);
  }

  public TradeOrderForm getOrderFactory() {
    return orderFactory;
  }

  /**
   * Searches the full definition lists, not the session's trade definition.
   */
  public ViopOrderType findOrderType(String code) {
    return this.tradeConfig.getOrderTypeList().findByCode(code);
  }

  public ViopPriceType findPriceType(String code) {
    return this.tradeConfig.getPriceTypeList().findByCode(code);
  }

  public ViopValidityType findValidityType(String code) {
    return this.tradeConfig.getValidityTypeList().findByCode(code);
  }

  /**
   * After the contract list loads, re-reads the pending symbol from the repository. The list
   * contents are not used.
   */
  private class SymbolListener implements TradeOrdersView {
    private String symbolCode;

    @Override
    public void onContractListFailed() {
      post(() -> notifyContractListFailed());
    }

    private void notifyContractListFailed() {
      view.onContractListFailed();
    }

    @Override
    public void onContractListLoaded(TradeContractList contractList) {
      // The lookup runs on the calling thread; only the view call is posted.
      Symbol symbol = symbols.getSymbol(symbolCode);
      post(() -> notifySymbol(symbol));
    }

    private void notifySymbol(Symbol symbol) {
      view.onSymbolSelected(symbol);
    }

    /**
     * Contract loads outside the list callback are ignored here.
     */
    @Override
    public void onContractsLoaded(List<TradeContract> tradeContractList) {

    }
  }
}
