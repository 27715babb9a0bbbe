/*
 * Pairs an element key with the validator its value must pass; FormChecker fetches that element
 * from the definition and treats the condition as met when isValid returns true for the current
 * value.
 */
package com.mirovel.android.core.modulestrade.model.dialog;

public class FormCondition {

    private String elementKey;
    private FormValidators.Validator validator;

    protected FormCondition(String elementKey, FormValidators.Validator validator) {
        this.elementKey = elementKey;
        this.validator = validator;
    }

    public static FormCondition of(String elementKey, FormValidators.Validator condition) {
        return new FormCondition(elementKey, condition);
    }

    public String getElementKey() {
        return elementKey;
    }

    public FormValidators.Validator getValidator() {
        return validator;
    }

    @Override
    public String toString() {
        return "";
    }

}
