/*
 * Holds one form field's key, current text value and visibility, which FormChecker reads and
 * overwrites on each check pass. A new element starts DISABLED with a null value.
 */
package com.mirovel.android.core.modulestrade.model.dialog;

import com.mirovel.android.core.modulestrade.model.ElementVisibility;

public class FormElement {

    private String key;
    private ElementVisibility visibility;
    private String value;

    private FormElement(String key) {
        this.key = key;
        this.visibility = ElementVisibility.DISABLED;
        this.value = null;
    }

    public static FormElement create(String key) {
        return new FormElement(key);
    }

    public String getValue() {
        return value;
    }

    public ElementVisibility getVisibility() {
        return visibility;
    }

    public String getKey() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The numeric overloads store decimal text; a null argument becomes the text "null", as
     * String.valueOf(Object) yields.
     */
    public void setValue(Integer value) {
        setValue(String.valueOf(value));
    }

    public void setValue(Double value) {
        setValue(String.valueOf(value));
    }

    public void setVisibility(final ElementVisibility visibility) {
        this.visibility = visibility;
    }

    @Override
    public String toString() {
        return "";
    }
}
