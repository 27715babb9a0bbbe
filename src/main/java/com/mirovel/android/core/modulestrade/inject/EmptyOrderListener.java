/*
 * Gives every OrderEntryView callback declared here an empty body, so a view can extend it and
 * override only the events it handles, such as a screen that reacts to onOrderResult alone.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulestrade.model.dialog.FormElement;
import com.mirovel.android.core.modulestrade.model.order.request.ViopOrderModify;
import com.mirovel.android.core.utilities.request.FailureKind;

import java.util.List;

/**
 * Being abstract, it must be subclassed. A subclass that overrides nothing ignores each of these
 * events without any error.
 */
public abstract class EmptyOrderListener implements OrderEntryView {
    @Override
    public void onReset() {

    }

    @Override
    public void onSymbolSelected(Symbol symbol) {

    }

    @Override
    public void onOrderUpdated(FormElement formElement, boolean canBuy, boolean canSell) {

    }

    @Override
    public void showFieldError(ViopOrderModify viopOrderModify, String mainMessage) {

    }

    @Override
    public void showFieldErrors(ViopOrderModify viopOrderModify, String mainMessage, String detailMessage) {

    }

    /**
     * A subclass that skips this override drops order failures without any trace.
     */
    @Override
    public void onOrderResult(FailureKind failureKind) {

    }

    @Override
    public void showErrors(List<String> errorMessages) {

    }

    @Override
    public void showErrorsAndWarnings(List<String> errorMessages, List<String> warningMessages) {

    }

    @Override
    public void onBuyClicked() {

    }

    @Override
    public void onSellClicked() {

    }

    @Override
    public void onSubmitClicked() {

    }
}
