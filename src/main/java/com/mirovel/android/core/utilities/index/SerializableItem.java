package com.mirovel.android.core.utilities.index;

import java.io.Serializable;

/**
 * A serializable function giving the key of an item, e.g. its id for indexing.
 */
public interface SerializableItem<T> extends Serializable {
    String getKey(T item);
}
