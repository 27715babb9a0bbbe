/*
 * Drives the new-order screen by wiring a ViopOrderView to a TradeOrderForm, a form checker, a
 * stock order request and an orders presenter, and relaying every callback from them back to the
 * view through post. The constructor registers the form listener and request callback and binds
 * the checker to the same form that the submit methods turn into requests. Checking, per-action
 * validation and buy or sell submission all act on that one form; symbol selection either sends
 * the repository's merged symbol to the view at once or refreshes the contract list and re-reads
 * the symbol when it arrives.
 */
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
import com.mirovel.android.core.modulestrade.model.dialog.FormElement;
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
  /**
   * Holds the pending symbol code between selectSymbol and the contract list callback.
   */
  protected SymbolListener symbolListener;

  protected ViopOrderPresenter(TradeDefinitions tradeConfig, TradeSession configurations, SymbolRepository symbols, TradeOrderForm orderFactory, FormChecker orderManager, ViopOrderRequest<ViopOrder> orderQueue, RequestScheduler eventBus, ViopOrderView view, TradeOrdersPresenter orderService) {
    this.tradeConfig = tradeConfig;
    this.configurations = configurations;
    this.symbols = symbols;

    this.orderFactory = orderFactory;

    this.orderManager = orderManager;
    // orderEventListener and dataListener are field initializers, which Java runs before the
    // constructor body, so neither is null here.
    this.orderManager.setListener(orderEventListener);
    // Binding the checker to orderFactory means checkOrder and validateOrder examine the form that
    // submitBuyOrder and submitSellOrder send.
    this.orderManager.setDefinition(orderFactory);

    this.orderQueue = orderQueue;
    this.orderQueue.setCallback(dataListener);

    this.eventBus = eventBus;

    this.view = view;
    this.orderService = orderService;
    this.symbolListener = new SymbolListener();
    // Registered before selectSymbol can call refresh, so the loaded list always has a
    // receiver.
    this.orderService.setView(symbolListener);
  }

  /**
   * Each call wraps the view in a new OrderViewModule and takes the core module from
   * MirovelCore.getModule().
   */
  public static ViopOrderPresenter create(ViopOrderView viopOrderView) {
    return DaggerOrderComponent.builder().setAppComponent(MirovelCore.getModule()).setOrderModule(new OrderViewModule(viopOrderView)).build().createPresenter();
  }

  /**
   * event listener for order form inputs
   */
  private FormListener orderEventListener = new FormListener() {

    @Override
    public void onElementUpdated(FormElement id, boolean hasChanged, final boolean isValid) {
      post(() -> notifyFieldChecked(id, hasChanged, isValid));
    }

    private void notifyFieldChecked(FormElement id, boolean hasChanged, final boolean isValid) {
      view.onFieldChecked(id, hasChanged, isValid);
    }

    // Unlike the daily-order presenter, the action travels with the messages to the view.
    @Override
    public void onFormChecked(TradeAction action, List<String> warnings) {
      post(() -> notifyWarnings(action, warnings));
    }

    private void notifyWarnings(final TradeAction action, final List<String> warnings) {
      view.onWarnings(action, warnings);
    }

    @Override
    public void onFormErrors(TradeAction tradeAction, List<String> warnings, List<String> errors) {
      post(() -> notifyErrors(tradeAction, warnings, errors));
    }

    private void notifyErrors(final TradeAction tradeAction, final List<String> warnings, final List<String> errors) {

      view.onErrors(tradeAction, warnings, errors);
    }
  };

  /**
   * Relays the stock order request's outcome; onParsed picks one of two onOrderCompleted overloads
   * by isSuccess, the failing one adding the error id.
   */
  private ErrorAwareTradeCallback<ViopOrder> dataListener = new ErrorAwareTradeCallback<ViopOrder>() {
    @Override
    public void onParsed(RequestResult requestResult, TradeResponse<ViopOrder> response) {
      post(() -> notifyResponse(response));
    }

    // Raw TradeResponse, so getData is cast to ViopOrder before it reaches the view.
    private void notifyResponse(TradeResponse response) {
      if (response.isSuccess()) {
        view.onOrderCompleted((ViopOrder) response.getData(), response.getInfoMessage());
      } else {
        view.onOrderCompleted((ViopOrder) response.getData(), response.getErrorId(), response.getInfoMessage());
      }
    }

      @Override
      public void onResponse(RequestResult requestResult) {
          post(() -> notifyFailure(requestResult));
      }

      private void notifyFailure(RequestResult requestResult) {
          view.onFailure(requestResult.getStatus());
      }

    // The method reference binds view when post is called, not when the posted task runs; the
    // timing argument is not forwarded.
    @Override
    public void onFailure(RequestTiming requestTiming) {
      post(view::onWaitingStarted);
    }

    @Override
    public void onRejected() {
      post(view::onRequestFailed);
    }

    @Override
    public void onException() {
      post(view::onRequestFinished);
    }
  };

  /**
   * Reads the selected trader on each call; with none selected it returns a new empty ArrayList
   * instead of null.
   */
  public List<ViopOrderType> getOrderTypes() {
    TradeDefinition tradeDefinition = this.configurations.getSelectedTrader();

    if (tradeDefinition != null) {
      return tradeDefinition.getViopOrderTypes().getValidItems();
    } else {
      return new ArrayList<>();
    }
  }

  public List<ViopValidityType> getValidityTypes() {
    TradeDefinition tradeDefinition = this.configurations.getSelectedTrader();

    if (tradeDefinition != null) {
      return tradeDefinition.getViopValidityTypes().getValidItems();
    } else {
      return new ArrayList<>();
    }
  }

  public List<ViopPriceType> getPriceTypes() {
    TradeDefinition tradeDefinition = this.configurations.getSelectedTrader();

    if (tradeDefinition != null) {
      return tradeDefinition.getViopPriceTypes().getValidItems();
    } else {
      return new ArrayList<>();
    }
  }

  /**
   * Also guards against a trader whose condition types are null, which the other three getters do
   * not check.
   */
  public List<ViopConditionType> getConditionTypes() {
    TradeDefinition tradeDefinition = this.configurations.getSelectedTrader();

    if (tradeDefinition != null && tradeDefinition.getViopConditionTypes() != null) {
      return tradeDefinition.getViopConditionTypes().getValidItems();
    } else {
      return new ArrayList<>();
    }
  }

  /**
   * The emptiness test looks at the caller's symbol, while the view is given the merged repository
   * copy; that copy goes unused on the refresh path, where SymbolListener reads the repository
   * again later.
   */
  public void selectSymbol(Symbol symbol) {
    //fetch the latest known info for the symbol from the symbol repository
    Symbol recentVersion = symbols.getMergedSymbol(symbol.getCode());

    if (TradeStock.isEmpty(symbol)) {
      //remember the code to look the symbol up again once the contract list is loaded
      symbolListener.symbolCode = symbol.getCode();
      // The result arrives in SymbolListener.showContract. Only the last code set is kept.
      orderService.refresh();
    } else {
      view.onSymbolSelected(recentVersion);
    }
  }

  /**
   * Checking and validation share one checker, run on the caller's thread in order with the
   * screen's own changes to the form. Each method sets the mode first, because the last mode set
   * stays in effect.
   */
  public void checkOrder() {
    this.orderManager.setMode(FormChecker.CheckMode.CHECK);
    this.orderManager.run();
  }

  /**
   * Stores the action as the checker's scope before running; checkOrder never calls setScope, so
   * it leaves whatever scope this method last gave the checker.
   */
  public void validateOrder(TradeAction tradeAction) {
    this.orderManager.setMode(FormChecker.CheckMode.VALIDATE);
    this.orderManager.setScope(tradeAction);
    this.orderManager.run();
  }

  /**
   * The form builds a BUY request, which replaces the model on the one shared request object
   * before execute sends it.
   */
  public void submitBuyOrder() {
    this.orderQueue.setModel(this.orderFactory.buildRequest(TradeAction.BUY));
    this.eventBus.execute(this.orderQueue);
  }

  public void submitSellOrder() {
    this.orderQueue.setModel(this.orderFactory.buildRequest(TradeAction.SELL));
    this.eventBus.execute(this.orderQueue);
  }

  /**
   * Exposes the form that the checker and the submit methods use, so edits made through it are
   * what gets validated and sent.
   */
  public TradeOrderForm getOrderFactory() {
    return orderFactory;
  }

  /**
   * Searches the full TradeDefinitions, not the selected trader that getOrderTypes reads, so its
   * source differs from that list.
   */
  public ViopOrderType findOrderType(String code) {
    return this.tradeConfig.getViopOrderTypes().findByKey(code);
  }

  public ViopPriceType findPriceType(String code) {
    return this.tradeConfig.getViopPriceTypes().findByKey(code);
  }

  public ViopValidityType findValidityType(String code) {
    return this.tradeConfig.getViopValidityTypes().findByKey(code);
  }

  /**
   * Receives the contract list requested by selectSymbol and answers with the repository's merged
   * symbol for the stored code; the list itself is not consulted.
   */
  private class SymbolListener implements TradeOrdersView {
    private String symbolCode;

    @Override
    public void showEmpty() {
      post(() -> notifyContractListFailed());
    }

    private void notifyContractListFailed() {
      view.onContractListFailed();
    }

    @Override
    public void showContract(TradeContractList contractList) {
      // The repository lookup happens before post, using symbolCode as it stands when the list
      // arrives.
      Symbol symbol = symbols.getMergedSymbol(symbolCode);
      post(() -> notifySymbol(symbol));
    }

    private void notifySymbol(Symbol symbol) {
      view.onSymbolSelected(symbol);
    }

    /**
     * The whole-list callback is ignored here.
     */
    @Override
    public void showContracts(List<TradeContract> tradeContractList) {

    }
  }
}
