package com.mirovel.android.core.view.form;

/**
 * A form field that a cv.FormViewGroup validates and reads: a named value, checked by an optional
 * ValidationProvider whose failure is reported with the validation error message.
 */
public interface FormView<T extends FormView> {

    void setName(String name);

    String getName();

    void setValidationErrorMessage(String validationErrorMessage);

    String getValidationErrorMessage();

    void setValidationProvider(ValidationProvider<T> validationProvider);

    ValidationProvider<T> getValidationProvider();

    void setValue(String value);

    String getValue();

    /**
     * Whether the form group puts this field's value into its value map.
     */
    boolean isIncludeValueToFormGroup();
}
