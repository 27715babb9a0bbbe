/*
 * Supplies the string that a StringComparator orders an object by.
 */
package com.mirovel.android.core.utilities.text;

public interface StringExtractor<T> {
    String getString(T instance);
}
