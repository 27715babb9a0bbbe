/*
 * Single-method contract whose implementers report validity through isValid.
 */
package com.mirovel.android.core.log;

public interface Validatable {
    boolean isValid();
}
