/*
 * Factory for the single-method Validator checks that form conditions apply to an element's text
 * value. Each method returns a lambda, a method reference, or an anonymous ValueValidator holding
 * a comparison text. The numeric checks convert text through NumberUtils.toScaledDouble with scale
 * 5.
 */
package com.mirovel.android.core.modulestrade.model.dialog;

import com.mirovel.android.core.utilities.number.NumberUtils;
import com.mirovel.android.core.utilities.types.TypeUtils;

public class FormValidators {

    public static Validator nullValidator() {
        return (value) -> FormValidators.isNull(value);
    }

    public static Validator nullOrEmptyValidator() {
        return (value) -> FormValidators.isNullOrEmpty(value);
    }

    private static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static Validator nonEmptyValidator() {
        return (value) -> FormValidators.isNotEmpty(value);
    }

    private static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }

    /**
     * Passes when TypeUtils.areEqual reports the value equal to the stored text; the argument is
     * not applied as a regular expression.
     */
    public static Validator matchesPattern(String pattern) {
        return new ValueValidator(pattern) {
            @Override
            public boolean isValid(String value) {
                return TypeUtils.areEqual(value, this.value);
            }
        };
    }

    public static Validator doesNotMatchPattern(String pattern) {
        return new ValueValidator(pattern) {
            @Override
            public boolean isValid(String value) {
                return !TypeUtils.areEqual(value, this.value);
            }
        };
    }

    public static Validator zeroOrEmptyValidator() {
        return (value) -> FormValidators.isZeroOrEmpty(value);
    }

    /**
     * Null and empty are counted as zero before any conversion, so NumberUtils is never called
     * with them here.
     */
    private static boolean isZeroOrEmpty(String value) {
        return value == null || value.length() == 0 || NumberUtils.toScaledDouble(value, 5) == 0;
    }

    private static boolean isPositive(String value) {
        return value != null && value.length() != 0 && NumberUtils.toScaledDouble(value, 5) > 0;
    }

    public static Validator positiveValidator() {
        return (value) -> FormValidators.isPositive(value);
    }

    /**
     * The element value and the stored text are converted the same way before being compared with
     * ==.
     */
    public static Validator equalsNumber(String pattern) {
        return new ValueValidator(pattern) {
            @Override
            public boolean isValid(String value) {
                return NumberUtils.toScaledDouble(value, 5) == NumberUtils.toScaledDouble(this.value, 5);
            }
        };
    }

    public static Validator numericValidator() {
        return NumberUtils::toBoolean;
    }

    private static boolean isNull(String value) {
        return value == null;
    }

    /**
     * Base for validators that compare against a fixed text captured when they are created.
     */
    public abstract static class ValueValidator implements Validator {

        protected String value;

        public ValueValidator(String value) {
            this.value = value;
        }
    }

    public interface Validator {

        boolean isValid(String value);

    }

}
