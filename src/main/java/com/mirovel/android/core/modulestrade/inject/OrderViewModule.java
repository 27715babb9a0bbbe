/*
 * Holds the ViopOrderView for the order screen and creates the objects its presenter needs: a
 * TradeOrderForm from definitions and session, a form checker, a stock order request and a default
 * orders presenter. Each create method delegates to a static factory and keeps no reference to the
 * result.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.modulestrade.presenter.TradeOrdersPresenter;
import com.mirovel.android.core.modulestrade.model.dialog.FormChecker;
import com.mirovel.android.core.modulestrade.model.order.request.ViopOrder;
import com.mirovel.android.core.modulestrade.order.form.TradeOrderForm;
import com.mirovel.android.core.modulestrade.stockorder.ViopOrderRequest;

public class OrderViewModule {

  private ViopOrderView view;

  public OrderViewModule(ViopOrderView view) {
    this.view = view;
  }

  public TradeOrderForm createOrderFactory(TradeDefinitions tradeDefinitions, TradeSession tradeSessions) {
    return TradeOrderForm.create(tradeDefinitions, tradeSessions);
  }

  public FormChecker createOrderManager() {
    return FormChecker.create();
  }

  /**
   * Typed to ViopOrder and built by createStockRequest, unlike the ViopOrderModify request that
   * TradeOrderModule creates.
   */
  public ViopOrderRequest<ViopOrder> createOrderQueue() {
    return ViopOrderRequest.createStockRequest();
  }

  public ViopOrderView getView() {
    return view;
  }

  public TradeOrdersPresenter createOrderService() {
    return TradeOrdersPresenter.createDefault();
  }
}
