/*
 * String map of form values that is stored and restored as a flat JSON object, one property per
 * entry.
 */
package com.mirovel.android.core.modulestrade.model.dialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.utilities.storage.json.JsonObjectPersistable;

public class FormValues extends JsonObjectPersistable {

    private Map<String, String> values;

    private FormValues() {
        this.values = new HashMap<>();
    }

    public static FormValues create() {
        return new FormValues();
    }

    /**
     * Merges the JSON properties into the existing map, overwriting matching keys and keeping all
     * other keys.
     */
    @Override
    public void fromJSON(JSONObject data) throws JSONException {
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            values.put(key, data.getString(key));
        }
    }

    public void setValue(String key, String value) {
        values.put(key, value);
    }

    public String getValue(String key) {
        return values.get(key);
    }

    /**
     * Each entry becomes a top-level JSON property under its own key.
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        Set<String> keys = values.keySet();
        for (String key : keys) {
            jsonObject.put(key, values.get(key));
        }

        return jsonObject;
    }
}
