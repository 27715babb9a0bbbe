/*
 * Implements all eleven TradeListener callbacks as no-ops. A listener passed to
 * TradeOrderController.create can therefore override only the events it needs, and any event it
 * leaves alone reaches an empty body and is dropped.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulestrade.model.dialog.FormElement;
import com.mirovel.android.core.modulestrade.model.order.request.OrderModify;
import com.mirovel.android.core.utilities.request.FailureKind;

import java.util.List;

public abstract class EmptyTradeListener implements TradeListener {

    @Override
    public void onReset() {

    }

    @Override
    public void onSymbolSelected(Symbol symbol) {

    }

    @Override
    public void onOrderSent(FormElement formElement, boolean canBuy, boolean canSell) {

    }

    /**
     * TradeOrderController calls this for a successful parsed response and onOrderResultDetail
     * otherwise. A subclass that wants both outcomes must override both.
     */
    @Override
    public void onOrderResult(OrderModify orderModify, String mainMessage) {

    }

    @Override
    public void onOrderResultDetail(OrderModify orderModify, String mainMessage, String detailMessage) {

    }

    @Override
    public void onError(FailureKind failureKind) {

    }

    @Override
    public void onWarnings(List<String> warnings) {

    }

    @Override
    public void onValidationResult(List<String> errors, List<String> warnings) {

    }

    @Override
    public void onChecked() {

    }

    @Override
    public void onValidated() {

    }

    @Override
    public void onSubmitted() {

    }
}
