/*
 * Lists the reasons an input check can fail, each as a bare constant with no data.
 */
package com.mirovel.android.core.modulesportal.error;

public enum ValidationError {
    SYMBOL_NOT_SET, VALUE_NOT_SET, VALUE_NOT_NUMBER, OPERATOR_NOT_SET, ALARM_ITEM_NOT_SET
}
