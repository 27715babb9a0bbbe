/*
 * Keeps string key-value pairs that can be filled from a JSON object and written back as one;
 * looking up an absent key gives an empty string.
 */
package com.mirovel.android.core.configuration.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.mirovel.android.core.utilities.storage.json.JsonObjectPersistable;
import org.json.JSONObject;

public class StringMap extends JsonObjectPersistable {

    private Map<String, String> values = new HashMap<>();

    protected StringMap() {
        super();
    }

    public static StringMap create() {
        return new StringMap();
    }

    public static StringMap parse(JSONObject jsonObject) {
        StringMap stringMap = new StringMap();
        stringMap.fromJSON(jsonObject);
        return stringMap;
    }

    @Override
    public void fromJSON(JSONObject jsonObject) {
        // Existing entries are not cleared, so reading merges the object's keys into the map and
        // overwrites any matching keys. optString turns each value into its string form.
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = jsonObject.optString(key, "");
            values.put(key, value);
        }
    }

    public String getValue(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public StringMap put(String key, String value) {
        values.put(key, value);
        return this;
    }

    @Override
    public JSONObject toJSON() {
        return new JSONObject(values);
    }

    @Override
    public String toString() {
        // Always returns an empty string, whatever the map holds.
        return "";
    }

}
