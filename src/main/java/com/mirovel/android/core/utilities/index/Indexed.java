/*
 * Supplies the string key under which IndexedList stores and looks up an item.
 */
package com.mirovel.android.core.utilities.index;

public interface Indexed {
    String getIndex();
}
