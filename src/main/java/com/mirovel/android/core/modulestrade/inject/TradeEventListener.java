/*
 * Declares eleven callbacks for a trade form's life: reset, symbol choice, order events with a
 * message and buy and sell flags, and warnings and validation results tagged with their
 * TradeAction. It also covers order outcomes keyed by an Order, errors, and the checked, validated
 * and submitted stages. Unlike TradeListener, it carries a TradeAction and an event message.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulestrade.model.TradeAction;
import com.mirovel.android.core.modulestrade.model.dialog.FormElement;
import com.mirovel.android.core.modulestrade.model.order.request.Order;
import com.mirovel.android.core.utilities.request.FailureKind;

import java.util.List;

public interface TradeEventListener {
    void onReset();

    void onSymbolSelected(Symbol tradeSymbol);

    void onOrderEvent(FormElement formElement, String message, boolean showBuy, boolean showSell);

    void onWarnings(TradeAction tradeAction, List<String> warnings);

    void onValidationResult(TradeAction tradeAction, List<String> errors, List<String> warnings);

    void onOrderResult(Order separator, String errorId);

    void onOrderResultDetail(Order separator, String errorId, String infoMessage);

    void onError(FailureKind failureKind);

    void onChecked();

    void onValidated();

    void onSubmitted();
}
