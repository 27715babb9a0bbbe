/*
 * Declares the callbacks an order-entry screen implements: reset, symbol selection, per-element
 * form updates, order results, error and warning display for lists or single fields, and buy, sell
 * and submit clicks.
 */
package com.mirovel.android.core.modulestrade.inject;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulestrade.model.dialog.FormElement;
import com.mirovel.android.core.modulestrade.model.order.request.ViopOrderModify;
import com.mirovel.android.core.utilities.request.FailureKind;

import java.util.List;

public interface OrderEntryView {

    void onReset();

    void onSymbolSelected(Symbol symbol);

    void onOrderUpdated(FormElement element, boolean valid, boolean editable);

    void onOrderResult(FailureKind failureKind);

    void showErrors(List<String> errors);

    void showErrorsAndWarnings(List<String> errors, List<String> warnings);

    void showFieldError(ViopOrderModify viopOrderModify, String message);

    /**
     * Differs from showFieldError only by the extra tag argument.
     */
    void showFieldErrors(ViopOrderModify viopOrderModify, String message, String tag);

    void onBuyClicked();

    void onSellClicked();

    void onSubmitClicked();
}
