/*
 * Stores string settings as a key/value map and moves them through two forms: a plain JSON object,
 * and a stringify payload that wraps that JSON text. Both read paths end in fromJSON, and both
 * write paths start from toJSON.
 */
package com.mirovel.android.core.configuration.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.utilities.json.JsonSerializable;
import com.mirovel.android.core.utilities.storage.FormatId;
import com.mirovel.android.core.utilities.storage.Stringifiable;
import com.mirovel.android.core.utilities.storage.StringifyPayload;

/**
 * Key-Value string data
 */
public class SettingsMap implements JsonSerializable, Stringifiable {

    /**
     * Backed by a HashMap, so toJSON emits entries in no fixed order.
     */
    private Map<String, String> values;

    private SettingsMap() {
        this.values = new HashMap<>();
    }

    public static SettingsMap createFromJSON(JSONObject json) {
        SettingsMap instance = new SettingsMap();
        instance.fromJSON(json);
        return instance;
    }

    @Override
    public void fromJSON(JSONObject json) {
        Iterator<String> keys = json.keys();
        while(keys.hasNext()) {
            String key = keys.next();
            // optString stores non-string JSON values, such as numbers or booleans, as their text
            // form. Repeated loads merge into the existing map, and a later value replaces an
            // earlier one under the same key.
            values.put(key, json.optString(key));
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
        return json;
    }

    @Override
    public void readFromStringify(StringifyPayload source) throws JSONException {
        // Only the payload text is used. It must parse as a JSON object, or the JSONObject
        // constructor throws JSONException.
        fromJSON(new JSONObject(source.getPayload()));
    }

    @Override
    public StringifyPayload writeToStringify() throws JSONException {
        // Tags the payload as a JSON object so it matches what readFromStringify expects to parse.
        return StringifyPayload.create(FormatId.JSON_OBJECT, 0, toJSON().toString());
    }
}
