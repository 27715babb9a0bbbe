/*
 * Registry of one order form: its elements keyed by element key, plus visibility, value and
 * validation rules. The builders returned by the new...Rule methods store their results back
 * through the protected add methods. FormChecker reads the maps and the list through the getters,
 * and writes values and visibility through the returned FormElement objects. The trade
 * configuration and session given at construction are only passed on to callers.
 */
package com.mirovel.android.core.modulestrade.model.dialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;

public class FormDefinition {

    private TradeDefinitions configuration;
    private TradeSession settings;

    /**
     * Keyed by FormElement.getKey, so adding a second element with the same key replaces the
     * first.
     */
    private Map<String, FormElement> elements;
    private List<MessageDialog> validationRules;
    private Map<String, List<DisableRule>> disableRules;
    private Map<String, List<HideRule>> hideRules;
    /**
     * For each key, rules keep registration order, which decides which value wins in
     * FormChecker.evaluateValues.
     */
    private Map<String, List<ActionDialog>> valueRules;

    protected FormDefinition(TradeDefinitions configuration, TradeSession settings) {
        this.configuration = configuration;
        this.settings = settings;

        elements = new HashMap<>();
        validationRules = new ArrayList<>();
        disableRules = new HashMap<>();
        hideRules = new HashMap<>();
        valueRules = new HashMap<>();
    }

    /**
     * Throws IllegalStateException for an unknown key instead of returning null, so a misspelt
     * condition key fails at evaluation time.
     */
    public FormElement getElement(String elementKey) {
        FormElement element = elements.get(elementKey);
        if (element == null) {
            throw new IllegalStateException("Form element <" + elementKey + "> not found on the form");
        }
        return element;
    }

    public String getElementValue(String elementKey) {
        FormElement element = elements.get(elementKey);

        if (element == null) {
            throw new IllegalStateException("Form element <" + elementKey + "> not found on the form");
        }

        return element.getValue();
    }

    /**
     * Goes through getElement, so an unknown key throws the same IllegalStateException.
     */
    public void setElementValue(String elementKey, String value) {
        this.getElement(elementKey).setValue(value);
    }

    public void addElement(FormElement element) {
        elements.put(element.getKey(), element);
    }

    /**
     * Appends to the key's list, creating it on first use; the put is what stores a newly created
     * list.
     */
    protected void addDisableRule(String ruleKey, DisableRule rule) {
        List<DisableRule> disableRules = this.disableRules.get(ruleKey);
        if (disableRules == null) {
            disableRules = new ArrayList<>();
        }
        disableRules.add(rule);
        this.disableRules.put(ruleKey, disableRules);
    }

    protected void addHideRule(String ruleKey, HideRule rule) {
        List<HideRule> hideRules = this.hideRules.get(ruleKey);
        if (hideRules == null) {
            hideRules = new ArrayList<>();
        }
        hideRules.add(rule);
        this.hideRules.put(ruleKey, hideRules);
    }

    protected void addValueRule(String ruleKey, ActionDialog value) {
        List<ActionDialog> values = this.valueRules.get(ruleKey);
        if (values == null) {
            values = new ArrayList<>();
        }
        values.add(value);
        this.valueRules.put(ruleKey, values);
    }

    /**
     * Validation rules are not keyed, and FormChecker checks all of them in insertion order.
     */
    protected void addValidationRule(MessageDialog rule) {
        this.validationRules.add(rule);
    }

    public DisableRule.Builder newDisableRule() {
        return new DisableRule.Builder(this);
    }

    public HideRule.Builder newHideRule() {
        return new HideRule.Builder(this);
    }

    public ActionDialog.Builder newValueRule() {
        return new ActionDialog.Builder(this);
    }

    public MessageDialog.Builder newValidationRule() {
        return new MessageDialog.Builder(this);
    }

    public TradeDefinitions getConfiguration() {
        return configuration;
    }

    public TradeSession getSettings() {
        return settings;
    }

    /**
     * Returns the live map, so changes made by callers act on the form itself.
     */
    public Map<String, FormElement> getElements() {
        return elements;
    }

    public List<MessageDialog> getValidationRules() {
        return validationRules;
    }

    public Map<String, List<DisableRule>> getDisableRules() {
        return disableRules;
    }

    public Map<String, List<HideRule>> getHideRules() {
        return hideRules;
    }

    public Map<String, List<ActionDialog>> getValueRules() {
        return valueRules;
    }
}
