/*
 * Callback surface for FormChecker: per-element updates during a CHECK run, and one of two
 * form-level results after a validation run.
 */
package com.mirovel.android.core.modulestrade.model.dialog;

import java.util.List;

import com.mirovel.android.core.modulestrade.model.TradeAction;

public interface FormListener {

    void onElementUpdated(FormElement element, boolean valueChange, boolean visibleChange);

    void onFormErrors(TradeAction model, List<String> dismissible, List<String> errors);

    void onFormChecked(TradeAction model, List<String> dismissible);

}
