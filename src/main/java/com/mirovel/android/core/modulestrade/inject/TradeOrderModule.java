/*
 * Creates the objects for the order-modify screen around two values fixed at construction, an
 * OrderEntryView and a ViopModifyType. Only createOrderContext uses the modify type, passing it
 * into the ViopOrderForm; the other methods delegate to static factories, and createOrderService
 * reuses the contract list request the caller supplies instead of making its own.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.configuration.CacheTimestamps;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.modulestrade.presenter.TradeOrdersPresenter;
import com.mirovel.android.core.modulestrade.component.TradeContractListRequest;
import com.mirovel.android.core.modulestrade.model.dialog.FormChecker;
import com.mirovel.android.core.modulestrade.model.order.request.ViopModifyType;
import com.mirovel.android.core.modulestrade.model.order.request.ViopOrderModify;
import com.mirovel.android.core.modulestrade.order.form.ViopOrderForm;
import com.mirovel.android.core.modulestrade.stockorder.ViopOrderRequest;
import com.mirovel.android.core.utilities.request.RequestScheduler;

public class TradeOrderModule {

  /**
   * Both fields are protected and not final, so a subclass can replace them; createOrderContext
   * reads tradeData when it is called, not at construction.
   */
  protected ViopModifyType tradeData;
  protected OrderEntryView view;

  public TradeOrderModule(OrderEntryView view, ViopModifyType tradeData) {
    this.view = view;
    this.tradeData = tradeData;
  }

  public OrderEntryView getView() {
    return view;
  }

  public ViopOrderForm createOrderContext(TradeDefinitions tradeDefinitions, TradeSession tradeSession) {
    return ViopOrderForm.create(tradeDefinitions, tradeSession, tradeData);
  }

  /**
   * Package-private, unlike the other factories here, so only code in this package such as
   * DailyOrderManagerProvider can call it.
   */
  FormChecker createOrderManager() {
    return FormChecker.create();
  }

  public ViopOrderRequest<ViopOrderModify> createOrderQueue() {
    return ViopOrderRequest.createViopRequest();
  }

  public TradeContractListRequest createTradeModel() {
    return TradeContractListRequest.create();
  }

  public TradeOrdersPresenter createOrderService(RequestScheduler requestScheduler, TradeContractListRequest tradeModel, SymbolRepository symbols, CacheTimestamps cacheTimestamps) {
    return TradeOrdersPresenter.create(requestScheduler, tradeModel, symbols, cacheTimestamps);
  }

}
