/*
 * Receives TradeOrderController's events: form element updates with buy and sell flags, warnings,
 * validation results, parsed order responses, request errors, and the checked, validated and
 * submitted signals. The controller delivers each event through its post method. The one exception
 * is onSymbolSelected when the symbol is already in the repository, which is called directly.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulestrade.model.dialog.FormElement;
import com.mirovel.android.core.modulestrade.model.order.request.OrderModify;
import com.mirovel.android.core.utilities.request.FailureKind;

import java.util.List;

public interface TradeListener {
    void onReset();

    void onSymbolSelected(Symbol tradeSymbol);

    void onOrderSent(FormElement formElement, boolean showBuy, boolean showSell);

    void onOrderResult(OrderModify separator, String errorId);

    void onOrderResultDetail(OrderModify separator, String errorId, String infoMessage);

    void onError(FailureKind failureKind);

    void onWarnings(List<String> warnings);

    void onValidationResult(List<String> errors, List<String> warnings);

    void onChecked();

    void onValidated();

    void onSubmitted();
}
