/*
 * Evaluates a FormDefinition's rules against the current element values and reports the results to
 * a FormListener. Callers configure it with create and the chained setters, then call run. In
 * CHECK mode it recomputes every element's value and visibility and notifies the listener for each
 * changed element. In any other mode it runs the validation rules and reports errors or success
 * once. Value and validation rules take part only if their model is OTHER or equals the scope.
 */
package com.mirovel.android.core.modulestrade.model.dialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulestrade.model.ElementVisibility;
import com.mirovel.android.core.modulestrade.model.TradeAction;
import com.mirovel.android.core.utilities.types.TypeUtils;

public class FormChecker implements Runnable {

    public enum CheckMode {
        CHECK, VALIDATE
    }

    private FormDefinition definition;
    private FormListener listener;
    /**
     * Any mode other than CHECK, including null when never set, makes run validate.
     */
    private CheckMode mode;
    private TradeAction scope;

    private FormChecker() {
        // With the default OTHER, only rules whose model is also OTHER apply.
        scope = TradeAction.OTHER;
    }

    public static FormChecker create() {
        return new FormChecker();
    }

    public FormChecker setMode(CheckMode mode) {
        this.mode = mode;
        return this;
    }

    public FormChecker setScope(TradeAction scope) {
        this.scope = scope;
        return this;
    }

    public FormChecker setDefinition(FormDefinition definition) {
        this.definition = definition;
        return this;
    }

    public FormChecker setListener(FormListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void run() {
        // Without a definition, run returns at once and the listener is never called.
        if (definition == null) {
            return;
        }

        if (mode == CheckMode.CHECK) {
            applyChecks();
        } else {
            validate();
        }
    }

    /**
     * Computes visibility and values from the current state, then writes both into each element
     * and notifies the listener about changes. A new value can satisfy further rules, so the
     * method repeats until a pass changes no value. Visibility changes alone do not trigger
     * another pass, and the passes stop only when the values reach a fixed point.
     */
    private void applyChecks() {
        Map<String, ElementVisibility> visibilityMap = evaluateVisibility();
        Map<String, String> valueMap = evaluateValues();

        boolean isAnyElementUpdated = false;

        Map<String, FormElement> elements = definition.getElements();
        for (Map.Entry<String, FormElement> entry : elements.entrySet()) {

            String key = entry.getKey();
            FormElement element = entry.getValue();

            ElementVisibility newVisibility = visibilityMap.get(key);
            String newValue = valueMap.get(key);

            // Compared before writing, because the setters below overwrite the old state.
            boolean valueChanged = !TypeUtils.areEqual(element.getValue(), newValue);
            boolean visibilityChanged = !TypeUtils.areEqual(element.getVisibility(), newVisibility);
            isAnyElementUpdated = isAnyElementUpdated || valueChanged;

            element.setValue(newValue);
            element.setVisibility(newVisibility);

            if (visibilityChanged || valueChanged) {
                // The listener must be set before run whenever some element changes.
                listener.onElementUpdated(element, valueChanged, visibilityChanged);
            }
        }

        // value changes may trigger further rules, so run again
        if (isAnyElementUpdated) {
            applyChecks();
        }
    }

    /**
     * Hide rules are checked first: an element is hidden as soon as one rule is unconditional or
     * has all its conditions met. Disable rules are consulted only for elements that are not
     * hidden, using the same first-match logic. The result is GONE, else DISABLED, else ENABLED,
     * so an element with no rules becomes ENABLED.
     */
    private Map<String, ElementVisibility> evaluateVisibility() {

        Map<String, ElementVisibility> visibilityMap = new HashMap<>();

        Map<String, FormElement> elements = definition.getElements();
        for (Map.Entry<String, FormElement> entry : elements.entrySet()) {

            String elementKey = entry.getKey();
            // Rules are stored under their rule value, so they govern the element whose key equals
            // that value.
            List<DisableRule> disableRules = definition.getDisableRules().get(elementKey);
            List<HideRule> hideRules = definition.getHideRules().get(elementKey);

            boolean hidden = false;
            if (hideRules != null) {
                for (int i = 0; i < hideRules.size(); i++) {
                    HideRule hideRule = hideRules.get(i);
                    if (hideRule.isAlways()) {
                        hidden = true;
                    } else {
                        hidden = allConditionsMet(hideRule.getConditions());
                    }

                    // Stopping at the first match matters, since a later failing rule would
                    // otherwise reset hidden to false.
                    if (hidden) {
                        break;
                    }
                }
            }

            boolean disabled = false;
            if (!hidden && disableRules != null) {
                for (int i = 0; i < disableRules.size(); i++) {
                    DisableRule disableRule = disableRules.get(i);
                    if (disableRule.isAlways()) {
                        disabled = true;
                    } else {
                        disabled = allConditionsMet(disableRule.getConditions());
                    }

                    if (disabled) {
                        break;
                    }
                }
            }

            visibilityMap.put(elementKey, hidden ? ElementVisibility.GONE : disabled ? ElementVisibility.DISABLED : ElementVisibility.ENABLED);
        }

        return visibilityMap;
    }

    /**
     * Starts each entry from the element's current value, then tries its value rules in
     * registration order. Every rule in scope whose conditions all pass overwrites the entry with
     * its default item's value and runs its action, so the last passing rule wins. Conditions read
     * the elements' stored values, not values chosen earlier in the same pass.
     */
    private Map<String, String> evaluateValues() {
        Map<String, String> valueMap = new HashMap<>();

        Map<String, FormElement> elements = definition.getElements();
        for (Map.Entry<String, FormElement> entry : elements.entrySet()) {

            FormElement element = entry.getValue();
            String elementKey = entry.getKey();
            List<ActionDialog> conditions = definition.getValueRules().get(elementKey);

            if (!valueMap.containsKey(elementKey)) {
                valueMap.put(elementKey, element.getValue());
            }

            if (conditions != null) {
                for (int i = 0; i < conditions.size(); i++) {

                    // A rule whose model is OTHER applies in every scope.
                    if ((TradeAction.OTHER.equals(conditions.get(i).getModel()) || scope.equals(conditions.get(i).getModel()))
                            && allConditionsMet(conditions.get(i).getItems())) {

                        valueMap.put(elementKey, conditions.get(i).getDefaultItem().getValue());

                        // The action runs on every pass in which the rule matches, even when the
                        // value does not change.
                        if (conditions.get(i).getAction() != null) {
                            conditions.get(i).getAction().run();
                        }
                    }
                }
            }
        }
        return valueMap;
    }

    /**
     * Walks the validation rules in list order. A rule in scope yields its message when all its
     * items pass and it is dismissible. It also yields the message when all its items pass and its
     * secondary items do not all pass. Cancelable messages go to the dismissible list and the rest
     * to errors, and each list keeps only the first copy of a text. Any error leads to
     * onFormErrors; otherwise onFormChecked receives the dismissible messages, which may be an
     * empty list.
     */
    public void validate() {
        List<String> dismissible = new ArrayList<>();
        List<String> errors = new ArrayList<>();

        for (int i = 0; i < definition.getValidationRules().size(); i++) {

            MessageDialog validation = definition.getValidationRules().get(i);

            if (TradeAction.OTHER.equals(validation.getModel()) || scope.equals(validation.getModel())) {
                String resultMessage = null;

                boolean conditionMet = allConditionsMet(validation.getItems());

                if (conditionMet && validation.isDismissible()) {
                    resultMessage = validation.getMessage();
                } else if (conditionMet && !allConditionsMet(validation.getSecondaryItems())) {
                    resultMessage = validation.getMessage();
                }

                if (resultMessage != null && validation.isCancelable()) {
                    if (!dismissible.contains(validation.getMessage())) {
                        dismissible.add(validation.getMessage());
                    }
                } else if (resultMessage != null && !errors.contains(validation.getMessage())) {
                    errors.add(validation.getMessage());
                }
            }
        }

        if (errors.size() > 0) {
            listener.onFormErrors(scope, dismissible, errors);
        } else {
            listener.onFormChecked(scope, dismissible);
        }
    }

    /**
     * True when no condition evaluates false, so an empty group passes; for example, results
     * [true, false] give false. Every condition is evaluated, with no early exit after the first
     * false.
     */
    private boolean allConditionsMet(List<FormCondition> conditionGroup) {
        List<Boolean> conditionResult = new ArrayList<>();
        for (int i = 0; i < conditionGroup.size(); i++) {
            conditionResult.add(evaluateCondition(conditionGroup.get(i)));
        }
        boolean result = !conditionResult.contains(false);
        LogFacade.logError("FormCheckRunnable", "CheckConditionGroup: conditionGroup. result: " + conditionGroup + " " + result);
        return result;
    }

    private boolean evaluateCondition(FormCondition condition) {
        // getElement throws IllegalStateException when the condition names an element that is not
        // on the form.
        FormElement element = definition.getElement(condition.getElementKey());
        String value = element.getValue();
        boolean result = condition.getValidator().isValid(value);
        LogFacade.logWarn("FormCheckRunnable", "CheckCondition: " + condition + " - " + result);
        return result;
    }

}
