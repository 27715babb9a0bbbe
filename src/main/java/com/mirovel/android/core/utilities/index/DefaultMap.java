/*
 * A HashMap whose get returns the default both for absent keys and for keys mapped to null, so get
 * alone cannot tell them apart, though containsKey can.
 */
package com.mirovel.android.core.utilities.index;

import java.util.HashMap;

public class DefaultMap<K, V> extends HashMap<K, V> {
    private V defaultValue=null;
    public DefaultMap(V defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public V get(Object keyObj) {
        V result = super.get(keyObj);
        if (result == null){
            return defaultValue;
        }
        return result;
    }
}
