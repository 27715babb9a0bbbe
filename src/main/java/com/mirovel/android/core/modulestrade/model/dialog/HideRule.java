/*
 * Describes when a form element should be hidden: always, or when every attached FormCondition
 * passes. The nested Builder, returned by FormDefinition.newHideRule, collects conditions and
 * stores the rule in the definition under its rule value. FormChecker finds the rule there by
 * element key, and a hidden element skips its disable rules.
 */
package com.mirovel.android.core.modulestrade.model.dialog;

import java.util.ArrayList;
import java.util.List;

public class HideRule {

    private String elementKey;
    private String ruleValue;
    private List<FormCondition> conditions;
    /**
     * When true, FormChecker hides the element without evaluating conditions.
     */
    private boolean always;

    private HideRule(Builder builder) {
        this.elementKey = builder.elementKey;
        this.ruleValue = builder.ruleValue;
        this.conditions = builder.conditionList;
        this.always = builder.always;
    }

    public List<FormCondition> getConditions() {
        return conditions;
    }

    public boolean isAlways() {
        return always;
    }

    public static class Builder {

        private FormDefinition definition;
        private String elementKey;
        private String ruleValue;
        private List<FormCondition> conditionList;
        private boolean always;

        public Builder(FormDefinition definition) {
            this.definition = definition;
            conditionList = new ArrayList<>();
        }

        public Builder addCondition(String elementKey, FormValidators.Validator validator) {
            conditionList.add(FormCondition.of(elementKey, validator));
            return this;
        }

        /**
         * Marks the rule unconditional and sets its target key; any conditions added are then
         * never evaluated.
         */
        public Builder setAlways(String ruleValue) {
            this.always = true;
            this.ruleValue = ruleValue;
            return this;
        }

        public Builder setRuleValue(String ruleValue) {
            this.ruleValue = ruleValue;
            return this;
        }

        public HideRule build() {
            return new HideRule(this);
        }

        /**
         * Builds a new rule on each call, so repeated calls store several rules under the same
         * key.
         */
        public void register() {
            definition.addHideRule(ruleValue, build());
        }

        // Short names the order forms use for the builder calls above.
        public Builder when(String elementKey, FormValidators.Validator validator) { return addCondition(elementKey, validator); }
        public Builder target(String ruleValue) { return setRuleValue(ruleValue); }
        public void add() { register(); }
    }
}
