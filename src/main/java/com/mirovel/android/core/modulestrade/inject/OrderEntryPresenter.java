/*
 * Connects the order-entry form to its view. Form checks, order submission and symbol loading run
 * through injected collaborators, and listener-driven results reach the TradeEventListener through
 * post() from the base class. The constructor binds the shared FormChecker to the form model and
 * the form listener, sets the order request's callback, and attaches a symbol listener to the
 * stock client, so all of these must be non-null. buy and sell rebuild the model of one shared
 * request and hand it to the dispatcher, while checkOrder and validateOrder reconfigure and run
 * the one checker.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeStock;
import com.mirovel.android.core.configuration.model.TradeStockList;
import com.mirovel.android.core.configuration.trademodel.TradeDefinition;
import com.mirovel.android.core.configuration.trademodel.feature.StockOrderType;
import com.mirovel.android.core.modulestrade.model.TradeAction;
import com.mirovel.android.core.modulestrade.model.dialog.FormChecker;
import com.mirovel.android.core.modulestrade.model.dialog.FormElement;
import com.mirovel.android.core.modulestrade.model.dialog.FormListener;
import com.mirovel.android.core.modulestrade.model.request.TradeResponse;
import com.mirovel.android.core.modulestrade.model.order.request.Order;
import com.mirovel.android.core.modulestrade.callback.ErrorAwareTradeCallback;
import com.mirovel.android.core.modulestrade.stockorder.StockOrderRequest;
import com.mirovel.android.core.modulestrade.presenter.OrderFormPresenter;
import com.mirovel.android.core.modulestrade.presenter.OrderFormView;
import com.mirovel.android.core.utilities.request.RequestScheduler;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends AbstractExecutorBase, whose post() wraps each view call made from a listener.
 */
public class OrderEntryPresenter extends AbstractExecutorBase {

    /**
     * Relays checker events to the view; each callback wraps the view call in post() instead of
     * calling the view from inside the checker.
     */
    private FormListener modelListener = new FormListener() {

        private void updateElement(FormElement element, boolean valid, boolean editable) {
            view.onOrderEvent(element, element.getKey(), valid, editable);
        }

        @Override
        public void onElementUpdated(FormElement element, final boolean valid, final boolean editable) {
            post(() -> updateElement(element, valid, editable));
        }
        
        private void forwardWarnings(TradeAction action, List<String> warnings) {
            view.onWarnings(action, warnings);
        }

        @Override
        public void onFormChecked(TradeAction action, final List<String> warnings) {
            post(() -> forwardWarnings(action, warnings));
        }
        
        private void forwardValidationResult(TradeAction action, List<String> errors, List<String> warnings) {
            view.onValidationResult(action, errors, warnings);
        }

        @Override
        public void onFormErrors(TradeAction action, final List<String> errors, final List<String> warnings) {
            post(() -> forwardValidationResult(action, errors, warnings));
        }
    };

    /**
     * Turns the order request's outcomes into view calls; onParsed splits a parsed response by
     * isSuccess into onOrderResult with the data and info message, or onOrderResultDetail, which
     * also passes the error id.
     */
    private ErrorAwareTradeCallback<Order> orderRequestListener = new ErrorAwareTradeCallback<Order>() {

        private void forwardSuccess(TradeResponse<Order> response) {
            view.onOrderResult(response.getData(), response.getInfoMessage());
        }

        private void forwardFailure(TradeResponse<Order> failure) {
            view.onOrderResultDetail(failure.getData(), failure.getErrorId(), failure.getInfoMessage());
        }

        @Override
        public void onParsed(RequestResult result, final TradeResponse<Order> response) {

            if (response.isSuccess()) {
                post(() -> forwardSuccess(response));
            } else {
                post(() -> forwardFailure(response));
            }
        }

        private void forwardError(RequestResult result) {
            view.onError(result.getStatus());
        }

        @Override
        public void onResponse(final RequestResult result) {
            // A response that arrives here forwards only the result's status to view.onError.
            post(() -> forwardError(result));
        }

        @Override
        public void onException() {
            post(view::onValidated);
        }

        @Override
        public void onFailure(RequestTiming timeOutStatus) {
            post(view::onChecked);
        }

        @Override
        public void onRejected() {
            post(view::onSubmitted);
        }
    };

    /**
     * Attached to tradeStockClient as its view; it also keeps the code pair from the last
     * selectSymbol call that needed a refresh.
     */
    private SymbolSelectionListener symbolListener;
    private SymbolRepository symbolResolver;
    private OrderFormPresenter tradeStockClient;
    private RequestScheduler dispatcher;
    /**
     * One request object serves every buy and sell; its model is replaced before each dispatch.
     */
    private StockOrderRequest<Order> orderRequest;
    private FormChecker orderState;
    private com.mirovel.android.core.modulestrade.order.form.StockOrderRequest orderModel;
    private TradeDefinitions appConfiguration;
    private TradeSession tradeConfiguration;
    private TradeEventListener view;

    protected OrderEntryPresenter(
            TradeDefinitions appConfiguration,
            TradeSession tradeConfiguration,
            FormChecker orderState,
            com.mirovel.android.core.modulestrade.order.form.StockOrderRequest orderModel,
            StockOrderRequest<Order> orderRequest,
            RequestScheduler dispatcher,
            TradeEventListener view,
            OrderFormPresenter tradeStockClient,
            SymbolRepository symbolResolver) {
        this.appConfiguration = appConfiguration;
        this.tradeConfiguration = tradeConfiguration;
        this.orderModel = orderModel;
        this.orderState = orderState;
        this.orderRequest = orderRequest;
        this.dispatcher = dispatcher;
        this.view = view;
        this.symbolResolver = symbolResolver;

        // The checker is bound to the form model and to this presenter's listener here, so
        // checkOrder and validateOrder need no further setup.
        this.orderState.setDefinition(orderModel);
        this.orderState.setListener(modelListener);
        this.orderRequest.setCallback(orderRequestListener);
        this.tradeStockClient = tradeStockClient;

        this.symbolListener = new SymbolSelectionListener();
        // symbolListener is created on the line before, so the stock client is given a non-null
        // view.
        tradeStockClient.attachView(symbolListener);
    }

    public List<StockOrderType> getOrderTypes() {
        // With no selected trader the result is a new empty list, never null; otherwise it is the
        // trader's valid stock order types.
        TradeDefinition tradeDefinition = tradeConfiguration.getSelectedTrader();

        if (tradeDefinition != null) {
            return tradeDefinition.getStockOrderTypes().getValidItems();
        }

        return new ArrayList<>();
    }

    public void selectSymbol(Symbol symbol) {
        // The merged symbol is looked up before the branch, but only the non-empty branch uses it.
        Symbol tradeSymbol = symbolResolver.getMergedTradeSymbol(symbol.getCode(), symbol.getSerialCode());

        // For an empty symbol, its code and serial code are stored in symbolListener and the stock
        // list is refreshed; showOrderForm then resolves the merged symbol from that stored pair
        // and posts it to the view.
        if (TradeStock.isEmpty(symbol)) {
            symbolListener.symbolCode = symbol.getCode();
            symbolListener.serialCode = symbol.getSerialCode();
            tradeStockClient.refresh();
        } else {
            // This branch calls the view directly on the caller's thread, without post().
            view.onSymbolSelected(tradeSymbol);
        }
    }

    /**
     * A check always runs with TradeAction.OTHER. The shared checker runs on the caller's thread,
     * in order with the screen's own changes to the form; its results reach the view through post().
     */
    public void checkOrder() {
        // Mode and scope are both set on the shared checker before run, so a check replaces
        // whatever validateOrder left there.
        orderState.setMode(FormChecker.CheckMode.CHECK);
        orderState.setScope(TradeAction.OTHER);
        orderState.run();
    }

    public void validateOrder(TradeAction action) {
        // Unlike checkOrder, the scope comes from the caller and the mode is VALIDATE; the results
        // come back through modelListener.
        orderState.setScope(action);
        orderState.setMode(FormChecker.CheckMode.VALIDATE);
        orderState.run();
    }

    public void buy() {
        // The request model is built from the current form state with BUY, replacing the previous
        // model on the shared request before dispatch.
        orderRequest.setModel(orderModel.buildRequest(TradeAction.BUY));
        dispatcher.execute(orderRequest);
    }

    public void sell() {
        // Same steps as buy, with SELL as the action.
        orderRequest.setModel(orderModel.buildRequest(TradeAction.SELL));
        dispatcher.execute(orderRequest);
    }

    public com.mirovel.android.core.modulestrade.order.form.StockOrderRequest getOrderModel() {
        return orderModel;
    }

    /**
     * Receives the stock client's view events: showEmpty resets the view, and showOrderForm
     * reports the merged symbol for the stored code pair.
     */
    private class SymbolSelectionListener implements OrderFormView {

        private String symbolCode;
        private String serialCode;

        private void refreshView() {
            view.onReset();
        }

        @Override
        public void showEmpty() {
            post(this::refreshView);
        }

        @Override
        public void showOrderForm(TradeStockList tradeStockList) {
            // The lookup runs on the calling thread before posting, using the pair stored by the
            // latest refreshing selectSymbol call.
            Symbol symbol = symbolResolver.getMergedTradeSymbol(symbolCode, serialCode);
            post(() -> notifyView(symbol));
        }

        private void notifyView(Symbol symbol) {
            view.onSymbolSelected(symbol);
        }
    }
}
