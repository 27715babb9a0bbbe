/*
 * Holds the listener, order and ModifyType for one TradeOrderController and supplies the objects
 * its component needs. The three constructor values come back unchanged from their getters.
 * getOrderGateway, createOrderStatus, createRepository, createTradeContext and createTradeService
 * call a static factory on each invocation instead of caching a result. The Provide helpers in
 * this package call these methods and reject any null they return. A module built with a null
 * listener, order or ModifyType therefore fails when that value is provided.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.configuration.CacheTimestamps;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.modulestrade.model.dialog.FormChecker;
import com.mirovel.android.core.modulestrade.model.order.request.ModifyType;
import com.mirovel.android.core.modulestrade.model.order.request.OrderModify;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;
import com.mirovel.android.core.modulestrade.order.form.StockModifyForm;
import com.mirovel.android.core.modulestrade.stockorder.StockOrderRequest;
import com.mirovel.android.core.modulestrade.component.TradeStockListRequest;
import com.mirovel.android.core.modulestrade.presenter.OrderFormPresenter;
import com.mirovel.android.core.utilities.request.RequestScheduler;

public class TradeOrderModule2 {

    private TradeListener listener;
    private StockDailyOrder order;
    private ModifyType modifyType;

    public TradeOrderModule2(TradeListener listener,
                             StockDailyOrder order,
                             ModifyType modifyType) {
        this.listener = listener;
        this.order = order;
        this.modifyType = modifyType;
    }

    /**
     * Returns the ModifyType given to the constructor, which TradeOrderController.create fills
     * from its session argument. ProvideSessionModule hands it on.
     */
    public ModifyType getSession() {
        return modifyType;
    }

    public TradeListener getListener() {
        return listener;
    }

    public StockOrderRequest<OrderModify> getOrderGateway() {
        return StockOrderRequest.createSecondary();
    }

    public StockDailyOrder getOrder() {
        return order;
    }

    public FormChecker createOrderStatus() {
        return FormChecker.create();
    }

    /**
     * Package-private, unlike its siblings, so only code in this package, such as
     * ProvideRepositoryModule, can call it.
     */
    TradeStockListRequest createRepository() {
        return TradeStockListRequest.create();
    }

    public StockModifyForm createTradeContext(TradeDefinitions configuration, TradeSession session, ModifyType type,
                                              PortalProperty portfolioProperty) {
        // Only the label list of the PortalProperty is passed on. A null portfolioProperty throws
        // NullPointerException here.
        return StockModifyForm.create(configuration, session, type, portfolioProperty.getLabelList());
    }

    public OrderFormPresenter createTradeService(
            RequestScheduler dispatcher,
            TradeStockListRequest repository,
            TradeDefinitions globalConfiguration,
            SymbolRepository symbolProvider,
            CacheTimestamps timestamps) {
        return OrderFormPresenter.create(dispatcher, repository, globalConfiguration, symbolProvider, timestamps);
    }
}
