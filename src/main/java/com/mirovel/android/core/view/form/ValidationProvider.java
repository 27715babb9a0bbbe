package com.mirovel.android.core.view.form;

/**
 * Decides whether a form field currently holds a valid value.
 */
public interface ValidationProvider<T extends FormView> {

    boolean isValid(T view);
}
