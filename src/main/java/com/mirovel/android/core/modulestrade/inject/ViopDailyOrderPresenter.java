/*
 * Drives the order-modify screen by connecting an OrderEntryView to a form checker, a modify-order
 * request and an orders presenter, and relaying each of their callbacks back to the view through
 * post. The constructor registers a listener on each of the three and binds the checker to the
 * same ViopOrderForm that submitOrder later turns into a request. Selecting a symbol either hands
 * the repository's merged symbol to the view or, when TradeStock reports it empty, refreshes the
 * contract list and resolves the contract by code once it arrives.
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
import com.mirovel.android.core.modulestrade.model.order.request.ViopModifyType;
import com.mirovel.android.core.modulestrade.model.order.request.ViopOrderModify;
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrder;
import com.mirovel.android.core.modulestrade.order.form.ViopOrderForm;
import com.mirovel.android.core.modulestrade.stockorder.ViopOrderRequest;
import com.mirovel.android.core.utilities.request.RequestScheduler;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.ArrayList;
import java.util.List;

public class ViopDailyOrderPresenter extends AbstractExecutorBase {

  /**
   * Target of every callback; the form and contract listeners read this field only when a callback
   * fires, so assigning it in the constructor is early enough.
   */
  private OrderEntryView view;

  /**
   * The one form both validated by the checker and built into requests by submitOrder; getContext
   * returns this same instance.
   */
  private ViopOrderForm orderContext;

  private FormChecker orderManager;

  private ViopOrderRequest<ViopOrderModify> orderQueue;

  private RequestScheduler eventBus;

  private TradeOrdersPresenter orderService;

  private SymbolRepository symbols;

  private TradeDefinitions tradeDefinitions;

  private TradeSession tradeSettings;

  protected ViopDailyOrderPresenter(SymbolRepository symbols, TradeDefinitions tradeDefinitions, TradeSession tradeSettings, ViopOrderForm orderContext, FormChecker orderManager, ViopOrderRequest<ViopOrderModify> orderQueue, RequestScheduler eventBus, OrderEntryView view, TradeOrdersPresenter orderService) {
    this.symbols = symbols;
    this.tradeDefinitions = tradeDefinitions;
    this.tradeSettings = tradeSettings;

    this.view = view;

    this.orderContext = orderContext;

    this.orderManager = orderManager;
    // orderEventListener and dataListener are field initializers, which Java runs before this
    // constructor body, so neither is null when registered here.
    this.orderManager.setListener(orderEventListener);
    this.orderManager.setDefinition(orderContext);

    this.eventBus = eventBus;

    this.orderQueue = orderQueue;
    this.orderQueue.setCallback(dataListener);

    this.orderService = orderService;
    // This is registered before any selectSymbol call can trigger refresh.
    this.contractListener = new ContractListener();
    this.orderService.setView(contractListener);
  }

  /**
   * Each call wraps the view and modify type in a new TradeOrderModule and takes the core module
   * from MirovelCore.getModule().
   */
  public static ViopDailyOrderPresenter create(OrderEntryView view, ViopModifyType modifyType) {
    return DaggerTradeComponent.builder().setAppComponent(MirovelCore.getModule()).setTradeModule(new TradeOrderModule(view, modifyType)).build().createPresenter();
  }

  /**
   * Forwards form checker results to the view; every view call is wrapped in post instead of being
   * made directly.
   */
  private FormListener orderEventListener = new FormListener() {
    @Override
    public void onElementUpdated(FormElement id, boolean hasChanged, final boolean isValid) {
      post(() -> notifyFieldChecked(id, hasChanged, isValid));
    }

    private void notifyFieldChecked(FormElement id, boolean hasChanged, final boolean isValid) {
      view.onOrderUpdated(id, hasChanged, isValid);
    }

    // The action argument is not forwarded; only the message list reaches the view through
    // showErrors.
    @Override
    public void onFormChecked(TradeAction action, List<String> errorMessages) {
      post(() -> notifyWarnings(errorMessages));
    }

    private void notifyWarnings(final List<String> errorMessages) {
      view.showErrors(errorMessages);
    }

    @Override
    public void onFormErrors(TradeAction action, List<String> warnings, List<String> errorMessages) {
      post(() -> notifyErrors(warnings, errorMessages));
    }

    private void notifyErrors(final List<String> warnings, final List<String> errorMessages) {
      view.showErrorsAndWarnings(warnings, errorMessages);
    }
  };

  /**
   * contractCode holds the code from the latest selectSymbol call with an empty symbol, so after
   * selectSymbol(A) then selectSymbol(B) before the list arrives, each later showContract looks up
   * B.
   */
  private class ContractListener implements TradeOrdersView {
    private String contractCode;

    @Override
    public void showEmpty() {
      post(() -> notifyContractListFailed());
    }

    private void notifyContractListFailed() {
      view.onReset();
    }

    @Override
    public void showContract(TradeContractList contractList) {
      // The lookup happens before post, and the view receives getByCode's result unchanged.
      final TradeContract contract = contractList.getByCode(contractCode);
      post(() -> notifyContract(contract));
    }

    private void notifyContract(TradeContract contract) {
      view.onSymbolSelected(contract);
    }

    /**
     * The whole-list callback is ignored; only showContract and showEmpty reach the view.
     */
    @Override
    public void showContracts(List<TradeContract> tradeContractList) {

    }
  }

  /**
   * Relays the modify request's outcome; a parsed response goes to one of two view methods chosen
   * by isSuccess, and each other callback posts one fixed view method.
   */
  private ErrorAwareTradeCallback<ViopOrderModify> dataListener = new ErrorAwareTradeCallback<ViopOrderModify>() {

    @Override
    public void onParsed(RequestResult requestResult, TradeResponse<ViopOrderModify> response) {
      post(() -> notifyResponse(response));
    }

    // The raw TradeResponse is cast back to ViopOrderModify; on failure the view also receives the
    // error id.
    private void notifyResponse(TradeResponse response) {
      if (response.isSuccess()) {
        view.showFieldError((ViopOrderModify) response.getData(), response.getInfoMessage());
      } else {
        view.showFieldErrors((ViopOrderModify) response.getData(), response.getErrorId(), response.getInfoMessage());
      }
    }

    @Override
    public void onResponse(RequestResult requestResult) {
      post(() -> notifyFailure(requestResult));
    }

    private void notifyFailure(RequestResult requestResult) {
      view.onOrderResult(requestResult.getStatus());
    }

    // A method reference evaluates view when post is called, unlike the lambdas above, which read
    // it when the task runs; the timing argument is not forwarded.
    @Override
    public void onFailure(RequestTiming requestTiming) {
      post(view::onBuyClicked);
    }

    @Override
    public void onRejected() {
      post(view::onSubmitClicked);
    }

    @Override
    public void onException() {
      post(view::onSellClicked);
    }
  };

  private ContractListener contractListener;

  /**
   * The emptiness test uses the caller's symbol, while the view gets the merged repository copy;
   * that copy is used only in the else branch.
   */
  public void selectSymbol(Symbol symbol) {
    //fetch the latest known info for the symbol from the symbol repository
    final Symbol recentVersion = this.symbols.getMergedSymbol(symbol.getCode());

    if (TradeStock.isEmpty(symbol)) {
      //remember the code to find the contract once the contract list is loaded
      contractListener.contractCode = symbol.getCode();
      // contractCode must be set before refresh so that a list delivered during or after refresh
      // is matched against the new code.
      orderService.refresh();
    } else {
      view.onSymbolSelected(recentVersion);
    }
  }

  /**
   * Routes the order's symbol through the same empty-or-merged path.
   */
  public void selectOrderSymbol(ViopDailyOrder order) {
    selectSymbol(order.getSymbol());
  }

  /**
   * Reads the selected trader at each call; with none selected it returns a new empty ArrayList
   * instead of null. getPriceTypes and getValidityTypes follow the same rule.
   */
  public List<ViopOrderType> getOrderTypes() {
    TradeDefinition tradeDefinition = tradeSettings.getSelectedTrader();

    if (tradeDefinition != null) {
      return tradeDefinition.getViopOrderTypes().getValidItems();
    } else {
      return new ArrayList<>();
    }
  }

  public List<ViopPriceType> getPriceTypes() {
    TradeDefinition tradeDefinition = tradeSettings.getSelectedTrader();

    if (tradeDefinition != null) {
      return tradeDefinition.getViopPriceTypes().getValidItems();
    } else {
      return new ArrayList<>();
    }
  }

  public List<ViopValidityType> getValidityTypes() {
    TradeDefinition tradeDefinition = tradeSettings.getSelectedTrader();

    if (tradeDefinition != null) {
      return tradeDefinition.getViopValidityTypes().getValidItems();
    } else {
      return new ArrayList<>();
    }
  }

  /**
   * Runs the checker in CHECK mode on the caller's thread. Results come back through
   * orderEventListener.
   */
  public void validateOrder() {
    this.orderManager.setMode(FormChecker.CheckMode.CHECK);
    this.orderManager.run();
  }

  public void submitOrder() {
    // buildRequest runs before execute so the shared request carries the form's current contents;
    // a second submit replaces the model on the same request object.
    this.orderQueue.setModel(this.orderContext.buildRequest());
    this.eventBus.execute(this.orderQueue);
  }

  /**
   * Searches the full TradeDefinitions, not the selected trader's list that getOrderTypes returns;
   * findPriceType and findValidityType do the same.
   */
  public ViopOrderType findOrderType(String code) {
    return this.tradeDefinitions.getViopOrderTypes().findByKey(code);
  }

  public ViopPriceType findPriceType(String code) {
    return this.tradeDefinitions.getViopPriceTypes().findByKey(code);
  }

  public ViopValidityType findValidityType(String code) {
    return this.tradeDefinitions.getViopValidityTypes().findByKey(code);
  }

  public ViopOrderForm getContext() {
    return orderContext;
  }
}
