/*
 * Runs the edit-and-submit cycle for one StockDailyOrder. It loads the order into a
 * StockModifyForm, runs checks and validation through a FormChecker, and sends the form's request
 * through a StockOrderRequest on a RequestScheduler. When the repository lacks the order's symbol,
 * it fetches it through an OrderFormPresenter. Results from the checker, the request callback and
 * the presenter all reach the single TradeListener wrapped in post from AbstractExecutorBase. The
 * constructor wires these parts in a fixed order, attaching every callback before any check or
 * send can report back.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeStock;
import com.mirovel.android.core.configuration.model.TradeStockList;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.modulestrade.callback.ErrorAwareTradeCallback;
import com.mirovel.android.core.modulestrade.model.TradeAction;
import com.mirovel.android.core.modulestrade.model.dialog.FormChecker;
import com.mirovel.android.core.modulestrade.model.dialog.FormElement;
import com.mirovel.android.core.modulestrade.model.dialog.FormListener;
import com.mirovel.android.core.modulestrade.model.request.TradeResponse;
import com.mirovel.android.core.modulestrade.model.order.request.ModifyType;
import com.mirovel.android.core.modulestrade.model.order.request.OrderModify;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;
import com.mirovel.android.core.modulestrade.order.form.StockModifyForm;
import com.mirovel.android.core.modulestrade.stockorder.StockOrderRequest;
import com.mirovel.android.core.modulestrade.presenter.OrderFormPresenter;
import com.mirovel.android.core.modulestrade.presenter.OrderFormView;
import com.mirovel.android.core.utilities.request.RequestScheduler;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.List;

public class TradeOrderController extends AbstractExecutorBase {
    private TradeSession configuration;
    /**
     * A single request object is reused for every sendOrder. Its model is replaced each time, and
     * its callback is tradeListener.
     */
    private StockOrderRequest<OrderModify> orderSubject;
    private RequestScheduler dispatcher;
    /**
     * The only receiver of every event this class raises, fixed at construction.
     */
    private TradeListener listener;
    /**
     * Holds the loaded order and builds the request that sendOrder submits. The same instance is
     * the checker's definition.
     */
    private StockModifyForm tradeContext;
    /**
     * Shared by checkOrder and validateOrder. Its scope is the order's buy/sell type, set once in
     * the constructor.
     */
    private FormChecker orderStatus;
    private OrderFormPresenter tradeService;

    /**
     * Remembers the codes of the last symbol that missed the repository, for use when the refresh
     * completes.
     */
    private SymbolCallback symbolCallback;
    private SymbolRepository symbolProvider;

    /**
     * Registered on orderStatus in the constructor. It forwards form updates, check warnings and
     * error lists to the listener, each through post.
     */
    private FormListener orderListener = new FormListener() {
        @Override
        public void onElementUpdated(final FormElement formElement, boolean canBuy, boolean canSell) {
            post(() -> TradeOrderController.this.listener.onOrderSent(formElement, canBuy, canSell));
        }

        @Override
        public void onFormChecked(TradeAction tradeAction, final List<String> warnings) {
            post(() -> TradeOrderController.this.listener.onWarnings(warnings));
        }

        @Override
        public void onFormErrors(TradeAction tradeAction, final List<String> errors, final List<String> warnings) {
            post(() -> TradeOrderController.this.listener.onValidationResult(errors, warnings));
        }
    };

    /**
     * Set as orderSubject's callback in the constructor, so every sendOrder reports here. Each
     * outcome becomes one listener call through post.
     */
    private ErrorAwareTradeCallback<OrderModify> tradeListener = new ErrorAwareTradeCallback<OrderModify>() {

        @Override
        public void onFailure(RequestTiming timing) {
            post(TradeOrderController.this.listener::onChecked);
        }

        @Override
        public void onParsed(RequestResult requestResult, final TradeResponse<OrderModify> response) {
            // A successful response passes its info message as the second argument of
            // onOrderResult. A failed one passes the error id and then the info message to
            // onOrderResultDetail.
            post(() -> {
                if (response.isSuccess())
                    TradeOrderController.this.listener.onOrderResult(response.getData(), response.getInfoMessage());
                else
                    TradeOrderController.this.listener.onOrderResultDetail(response.getData(), response.getErrorId(), response.getInfoMessage());
            });
        }

        @Override
        public void onException() {
            post(TradeOrderController.this.listener::onValidated);
        }

        @Override
        public void onRejected() {
            post(TradeOrderController.this.listener::onSubmitted);
        }

        @Override
        public void onResponse(final RequestResult requestResult) {
            post(() -> TradeOrderController.this.listener.
                    onError(requestResult.getStatus()));
        }
    };


    /**
     * The order argument is not kept in a field; after loadOrder it lives on only inside
     * tradeContext.
     */
    protected TradeOrderController(TradeSession configuration,
                                   StockModifyForm tradeContext,
                                   StockOrderRequest<OrderModify> orderSubject,
                                   RequestScheduler dispatcher,
                                   TradeListener listener,
                                   FormChecker orderStatus,
                                   StockDailyOrder order,
                                   OrderFormPresenter tradeService,
                                   SymbolRepository symbolProvider) {
        this.configuration = configuration;
        this.tradeContext = tradeContext;
        this.orderSubject = orderSubject;
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.orderStatus = orderStatus;
        // The checker gets the form as its definition before the order is loaded, so it holds the
        // same instance that loadOrder then fills.
        this.orderStatus.setDefinition(tradeContext);

        // Must come before the getDailyOrder() call below, or that read finds no order. Loading it
        // also fills the form's elements and stock detail from the order.
        this.tradeContext.loadOrder(order);

        // Both callbacks are attached here, before any public method can run, so no check or send
        // result can arrive with no receiver.
        this.orderSubject.setCallback(tradeListener);
        this.orderStatus.setListener(orderListener);

        // The checker's scope comes from the loaded order's buy/sell type. This class does not set
        // it again anywhere.
        this.orderStatus.setScope(getTradeContext().getDailyOrder().getBuySellType());

        this.tradeService = tradeService;

        // symbolProvider and symbolCallback must be assigned before attachView, because
        // showOrderForm reads symbolProvider once the presenter calls back.
        this.symbolProvider = symbolProvider;
        this.symbolCallback = new SymbolCallback();
        this.tradeService.attachView(symbolCallback);
    }

    /**
     * The first build() yields the component and the second the controller. MirovelCore's module
     * must already be set up.
     */
    public static TradeOrderController create(TradeListener listener,
                                              StockDailyOrder order,
                                              ModifyType session) {
        // A new TradeOrderModule2 is made per call, so each controller receives its own listener,
        // order and ModifyType through the module's getters.
        return OrderComponent.builder()
                .setCoreComponent(MirovelCore.getModule())
                .setView(new TradeOrderModule2(listener, order, session))
                .build()
                .build();
    }

    public StockModifyForm getTradeContext() {
        return tradeContext;
    }


    /**
     * Looks the symbol up by the order's code and serial code. On a hit it calls onSymbolSelected
     * at once on the caller's thread. On a miss it stores the codes and asks tradeService to
     * refresh, and the answer arrives later through showOrderForm or showEmpty, both posted.
     */
    public void loadSymbol(final StockDailyOrder order) {
        final Symbol symbol = symbolProvider.getMergedTradeSymbol(order.getSymbol().getCode(), order.getSymbol().getSerialCode());
        if (TradeStock.isEmpty(symbol)) {
            // If loadSymbol misses twice before the first refresh answers, the second call's codes
            // overwrite the first. Both answers then look up the second symbol.
            symbolCallback.symbolCode = order.getSymbol().getCode();
            symbolCallback.symbolSerialCode = order.getSymbol().getSerialCode();
            tradeService.refresh();
        } else {
            listener.onSymbolSelected(symbol);
        }
    }

    /**
     * The same FormChecker serves check and validate, and its mode is set just before it runs on
     * the caller's thread.
     */
    public void checkOrder() {
        orderStatus.setMode(FormChecker.CheckMode.CHECK);
        orderStatus.run();
    }

    public void validateOrder() {
        orderStatus.setMode(FormChecker.CheckMode.VALIDATE);
        orderStatus.run();
    }

    /**
     * Replaces the shared request's model with a request built from the form's current state, then
     * hands the request to the dispatcher; the outcome comes back through tradeListener. Calling
     * it again before the first answer swaps the model on the same object.
     */
    public void sendOrder() {
        this.orderSubject.setModel(tradeContext.buildRequest());
        dispatcher.execute(orderSubject);
    }

    /**
     * Attached to tradeService as its view in the constructor, it turns refresh results into
     * listener events.
     */
    private class SymbolCallback implements OrderFormView {

        private String symbolCode;
        private String symbolSerialCode = "";


        @Override
        public void showEmpty() {
            post(TradeOrderController.this.listener::onReset);
        }

        /**
         * The lookup runs on the thread that calls this method, and only the listener call is
         * posted. It uses the codes that loadSymbol stored on its last miss.
         */
        @Override
        public void showOrderForm(TradeStockList tradeStockList) {
            final Symbol symbol = symbolProvider.getMergedTradeSymbol(symbolCode, symbolSerialCode);
            post(() -> TradeOrderController.this.listener.onSymbolSelected(symbol));
        }
    }
}
