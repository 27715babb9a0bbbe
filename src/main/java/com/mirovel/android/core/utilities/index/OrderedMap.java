/*
 * Stores key-value pairs in insertion order: keys and values sit in parallel lists at matching
 * positions, and a HashMap serves key lookups. put keeps the three in step, and only clear removes
 * entries. Positional and neighbour queries scan the key list linearly.
 */
package com.mirovel.android.core.utilities.index;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderedMap<K, V> {
    private V defaultValue = null;
    private Map<K, V> indexMap;
    private List<V> values;
    private List<K> keys;

    public OrderedMap() {
        indexMap = new HashMap<>();
        values = new ArrayList<>();
        keys = new ArrayList<>();
    }

    public boolean put(K key, V value) {
        // A key already present keeps its place and takes the new value.
        if (indexMap.containsKey(key)) {
            // keys.indexOf scans linearly, so updating an existing key costs time proportional to
            // the number of keys.
            values.set(keys.indexOf(key), value);
        } else {
            keys.add(key);
            values.add(value);
        }
        indexMap.put(key, value);
        return true;
    }

    public V get(K key) {
        V result = indexMap.get(key);
        // A key that is absent or mapped to null gives defaultValue.
        return result == null ? defaultValue : result;
    }

    public V valueAt(int index) {
        if (index >= 0 && index < values.size()) {
            return values.get(index);
        }

        return defaultValue;
    }

    public V getValueAt(int index) {
        return valueAt(index);
    }

    public K keyAt(int index) {
        // Unlike valueAt, an out-of-range index here throws IndexOutOfBoundsException.
        return keys.get(index);
    }

    public int size() {
        return values.size();
    }

    public boolean containsKey(K key) {
        return indexMap.containsKey(key);
    }

    public K nextKey(K key) {
        int index = keys.indexOf(key);
        ++index;
        // The last key yields null. An absent key has index -1, which becomes 0, so the first key
        // of a non-empty map is returned.
        return (index >= keys.size() || index < 0) ? null : keys.get(index);
    }

    public K previousKey(K key) {
        int index = keys.indexOf(key);
        --index;
        // The first key yields null, and so does an absent key, whose -1 becomes -2.
        return (index < 0 || index >= keys.size()) ? null : keys.get(index);
    }

    public K firstKey() {
        return keys.size() > 0 ? keys.get(0) : null;
    }

    public K lastKey() {
        return keys.size() > 0 ? keys.get(keys.size() - 1) : null;
    }

    public V firstValue() {
        return values.size() > 0 ? values.get(0) : null;
    }

    public V lastValue() {
        return values.size() > 0 ? values.get(values.size() - 1) : null;
    }

    public void clear() {
        indexMap.clear();
        keys.clear();
        values.clear();
    }

    @Override
    public String toString() {
        return "";
    }
}
