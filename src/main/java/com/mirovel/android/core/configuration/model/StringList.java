/*
 * Wraps a list of strings read from a JSON array, answers membership checks, and writes the values
 * back in the same order.
 */
package com.mirovel.android.core.configuration.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.mirovel.android.core.utilities.storage.json.JsonArrayPersistable;

public class StringList extends JsonArrayPersistable {
    private List<String> values = new ArrayList<>();

    private StringList() {
    }

    public static StringList createFromJSON(JSONArray jsonArray) throws JSONException {
        StringList result = new StringList();
        result.fromJSONArray(jsonArray);
        return result;
    }


    /**
     * Matches with String.equals, so the check is case-sensitive.
     */
    public boolean contains(String value) {
        return values.contains(value);
    }

    @Override
    public void fromJSONArray(JSONArray jsonObject) throws JSONException {
        // Appends without clearing or removing duplicates, so a repeated string is stored and
        // written back twice.
        for (int i = 0; i < jsonObject.length(); i++) {
            values.add(jsonObject.getString(i));
        }
    }

    @Override
    public JSONArray toJSONArray() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < values.size(); i++) {
            jsonArray.put(values.get(i));
        }
        return jsonArray;
    }
}
