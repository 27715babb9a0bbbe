/*
 * A checkbox that acts as a form field, giving a name, an error message, an optional validation
 * provider and a string value chosen by its checked state, plus a flag telling whether the value
 * goes into the form group.
 */
package com.mirovel.android.zborsa.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.mirovel.android.core.view.form.FormView;
import com.mirovel.android.core.view.form.ValidationProvider;

public class FormCheckBox extends CheckBox implements FormView<FormCheckBox> {

    /**
     * Values returned by getValue for each state; they default to the strings true and false.
     */
    private String checkedValue = "true";
    private String uncheckedValue = "false";

    private String name;
    private String validationErrorMessage;
    /**
     * Null until setValidationProvider or initValidationProvider is called.
     */
    private ValidationProvider<FormCheckBox> validationProvider;
    private boolean includeValueToFormGroup = false;

    public FormCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }


    @Override
    public String getName() {
        return name;
    }


    @Override
    public void setValidationErrorMessage(String validationErrorMessage) {
        this.validationErrorMessage = validationErrorMessage;
    }

    @Override
    public String getValidationErrorMessage() {
        return validationErrorMessage;
    }

    @Override
    public void setValidationProvider(ValidationProvider<FormCheckBox> validationProvider) {
        this.validationProvider = validationProvider;
    }

    /**
     * Installs a provider that passes only while this box is checked; it ignores the object it is
     * given.
     */
    public void initValidationProvider() {
        this.validationProvider = new ValidationProvider() {
            @Override
            public boolean isValid(FormView object) {
                return isChecked();
            }
        };
    }

    @Override
    public ValidationProvider<FormCheckBox> getValidationProvider() {
        return validationProvider;
    }

    public void setCheckedValue(String value) {
        this.checkedValue = value;
    }

    public void setUncheckedValue(String value) {
        this.uncheckedValue = value;
    }

    @Override
    public void setValue(String value) {
        // Overwrites the string for the current state only. Example: while checked,
        // setValue("yes") makes getValue return yes, and after unchecking it returns false.
        if (isChecked()) {
            this.checkedValue = value;
        } else {
            this.uncheckedValue = value;
        }
    }

    @Override
    public String getValue() {
        return isChecked() ? checkedValue : uncheckedValue;
    }

    @Override
    public boolean isIncludeValueToFormGroup() {
        return includeValueToFormGroup;
    }

    public void setIsIncludeValueToFormGroup(boolean isIncludeValueToFormGroup) {
        this.includeValueToFormGroup = isIncludeValueToFormGroup;
    }
}
